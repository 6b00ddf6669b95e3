/*
 * Carries one battle id together with a single character's identity, looks, stats, ranking
 * counters, reward arrays and ratio values, each in a private field with a plain getter and
 * setter. The no-argument constructor hands two fixed bytes to the AbstractData superclass. Every
 * other field starts at its Java default (0, false or null) except flopRebate, so a caller creates
 * an instance and then fills it with setters in any order. No setter checks, clamps or converts
 * its input. Arrays are stored and returned by reference, so changes a caller makes to an array
 * after setting it show through the getter.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

/**
 * Adds no behaviour beyond field access; everything specific to the superclass comes from the two
 * bytes passed in the constructor.
 */
public class CrossEnteBattle extends AbstractData{
	private int battleId;//战斗Id
	private int playerId;//角色Id
	/**
	 * A String here, whereas CrossGameOver keeps serverIds as an int[], so moving a server id
	 * between the two classes needs an explicit conversion.
	 */
	private String serverId;//服务器Id
	private int camp;//对应阵营
	/**
	 * Starts false, so an instance built without calling setRobot reads as not a robot.
	 */
	private boolean robot;//是否为机器人
	private int level;//角色等级
	private int exp;//角色经验
	private int sportsLevel;//竞技等级
	/**
	 * Stored as a byte, so setSex accepts only -128 to 127 and a caller holding an int must cast,
	 * which silently wraps larger values (300 becomes 44).
	 */
	private byte sex;//性别
	private String name;//角色名字
	private String title;//称号
	private String guildName;//公会名字
	private int winRate;//胜利次数
	/**
	 * The five appearance ids below are independent ints; one that was never set stays 0, and the
	 * class cannot tell that apart from a real id of 0.
	 */
	private int headId;//头
	private int faceId;//脸
	private int bodyId;//身体
	private int weaponId;//武器
	private int wingId;//翅膀
	private int powerSkill;//合击技能
	private int rankExp;//战斗等级
	private int rankLevel;//军衔
	/**
	 * The week and day counters here are plain ints; nothing in this class resets them or keeps a
	 * streak consistent with the win and loss counts, so any such rule lives in the code that sets
	 * them.
	 */
	private int rankWeekStreak;//周连胜次数
	private int rankWeekBTimes;//周打败次数
	private int rankWeekWTimes;//周被打败次数
	private int rankDayStreak;//日连胜次数
	private int rankDayBTimes;//日打败次数
	private int rankDayWTimes;//日被打败次数
	/**
	 * The stat block from attack through fighting holds raw values only; fighting, for example, is
	 * not computed from attack or defend here and is whatever setFighting last stored.
	 */
	private int attack;//攻击
	private int defend;//防御
	private int crit;//暴击
	private int reduceCrit;//抗暴
	private int maxHP;//最大血量
	private int physique;//体力
	private int power;//力量
	private int armor;//护甲
	private int agility;//敏捷
	private int luck;//幸运
	private int wreckDefense;//破击
	private int injuryFree;//免伤
	private int range;//攻击范围
	private int fighting;//战斗力
	private int petGift;//宝宝评分
	/**
	 * Null until setPetAnimation is called, like every other String and array field here.
	 */
	private String petAnimation;
	private int[] propsId;//宝物Id
	/**
	 * Held as one String while propsId and marryBuffId are int arrays, so any list format inside
	 * it is agreed between writer and reader, not parsed here.
	 */
	private String skillId;//技能Id
	private int[] marryBuffId;//婚姻属性
	private int tournamentLevel;//武神殿等级
	private int teamId;//组队
	/**
	 * A short, so values outside -32768 to 32767 must be cast by the caller and wrap.
	 */
	private short petAdvancedLevel;//宝宝进阶等级
	private int colour;
	private int bodycolour;
	private int coupleId;//情侣id
	/**
	 * rewardId/rewardCount and flopId/flopCount are each kept as two separate arrays; nothing
	 * pairs them, so a three-element id array beside a two-element count array is stored exactly
	 * as given.
	 */
	private int[] rewardId;//周打怪奖励Id
	private int[] rewardCount;//周打怪奖励数量
	private int[] flopId;//胜负奖励Id
	private int[] flopCount;//胜负奖励数量
	private int inspire;//提升属性
	private int trioRankMatchConfigId;//三人竞技场
	private int trioContinuousWinTimes;//三人竞技场连胜次数
	private int maxCountinuousWinTimesConfigLimit;//历史最高连胜次数限制
	/**
	 * The four ratio fields are raw ints with no scaling applied in this class; a value of 150 is
	 * stored and returned as 150.
	 */
	private int sportExpRatio;//三人竞技场经验加成
	private int sportCoinRatio;//三人竞技场金币加成
	private int sportExpWeekLimitRatio;//三人竞技场每周经验上限加成
	private int sportCoinWeekLimitRatio;//三人竞技场每周币上限加成
	private int guildBossId;//是否攻打过神兽
	private int guildBossNowHp;//神兽当前的血量
	/**
	 * Both integral arrays are null until set, and each getter then returns the caller's own
	 * array.
	 */
	private int[] integralAdds;
	private int[] integralWinAdds;
	private int guildId;
	private int viplevel;
	/**
	 * No range is enforced, so values such as 150 or -5 pass through unchanged.
	 */
	private int integralWinPercent;
	private int footmark;//军印记
	private int assist;//助攻
	/**
	 * The only field with an explicit initial value: an instance that never calls setFlopRebate
	 * still reports 100 instead of 0.
	 */
	private int flopRebate=100;//翻牌返利
	private int sp;
	/**
	 * Kept apart from maxHP; nothing here holds hp at or below maxHP, so hp 500 with maxHP 300 is
	 * stored as given.
	 */
	private int hp;
	
	public CrossEnteBattle() {
		// Both bytes are fixed for this type: 70 is shared with the other classes in this package,
		// and 91 differs from their second bytes (92, 93, 103). Changing either one changes what
		// the superclass receives for every instance.
		super((byte) 70, (byte) 91);
	}
	
	public int getBattleId() {
		return battleId;
	}
	
	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public int getCamp() {
		return camp;
	}

	public void setCamp(int camp) {
		this.camp = camp;
	}

	/**
	 * Named getRobot rather than isRobot, so anything that finds accessors by name must use this
	 * spelling.
	 */
	public boolean getRobot() {
		return robot;
	}

	public void setRobot(boolean robot) {
		this.robot = robot;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getSportsLevel() {
		return sportsLevel;
	}

	public void setSportsLevel(int sportsLevel) {
		this.sportsLevel = sportsLevel;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public int getWinRate() {
		return winRate;
	}

	public void setWinRate(int winRate) {
		this.winRate = winRate;
	}

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public int getBodyId() {
		return bodyId;
	}

	public void setBodyId(int bodyId) {
		this.bodyId = bodyId;
	}

	public int getWeaponId() {
		return weaponId;
	}

	public void setWeaponId(int weaponId) {
		this.weaponId = weaponId;
	}

	public int getWingId() {
		return wingId;
	}

	public void setWingId(int wingId) {
		this.wingId = wingId;
	}

	public int getPowerSkill() {
		return powerSkill;
	}

	public void setPowerSkill(int powerSkill) {
		this.powerSkill = powerSkill;
	}

	public int getRankExp() {
		return rankExp;
	}

	public void setRankExp(int rankExp) {
		this.rankExp = rankExp;
	}

	public int getRankLevel() {
		return rankLevel;
	}

	public void setRankLevel(int rankLevel) {
		this.rankLevel = rankLevel;
	}
	
	public int getRankWeekStreak() {
		return rankWeekStreak;
	}

	public void setRankWeekStreak(int rankWeekStreak) {
		this.rankWeekStreak = rankWeekStreak;
	}
	
	public int getRankWeekBTimes() {
		return rankWeekBTimes;
	}

	public void setRankWeekBTimes(int rankWeekBTimes) {
		this.rankWeekBTimes = rankWeekBTimes;
	}
	
	public int getRankWeekWTimes() {
		return rankWeekWTimes;
	}

	public void setRankWeekWTimes(int rankWeekWTimes) {
		this.rankWeekWTimes = rankWeekWTimes;
	}
	
	public int getRankDayStreak() {
		return rankDayStreak;
	}

	public void setRankDayStreak(int rankDayStreak) {
		this.rankDayStreak = rankDayStreak;
	}
	
	public int getRankDayBTimes() {
		return rankDayBTimes;
	}

	public void setRankDayBTimes(int rankDayBTimes) {
		this.rankDayBTimes = rankDayBTimes;
	}
	
	public int getRankDayWTimes() {
		return rankDayWTimes;
	}

	public void setRankDayWTimes(int rankDayWTimes) {
		this.rankDayWTimes = rankDayWTimes;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public int getDefend() {
		return defend;
	}

	public void setDefend(int defend) {
		this.defend = defend;
	}

	public int getCrit() {
		return crit;
	}

	public void setCrit(int crit) {
		this.crit = crit;
	}

	public int getReduceCrit() {
		return reduceCrit;
	}

	public void setReduceCrit(int reduceCrit) {
		this.reduceCrit = reduceCrit;
	}

	public int getMaxHP() {
		return maxHP;
	}

	public void setMaxHP(int maxHP) {
		this.maxHP = maxHP;
	}

	public int getPhysique() {
		return physique;
	}

	public void setPhysique(int physique) {
		this.physique = physique;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getArmor() {
		return armor;
	}

	public void setArmor(int armor) {
		this.armor = armor;
	}

	public int getAgility() {
		return agility;
	}

	public void setAgility(int agility) {
		this.agility = agility;
	}

	public int getLuck() {
		return luck;
	}

	public void setLuck(int luck) {
		this.luck = luck;
	}

	public int getWreckDefense() {
		return wreckDefense;
	}

	public void setWreckDefense(int wreckDefense) {
		this.wreckDefense = wreckDefense;
	}

	public int getInjuryFree() {
		return injuryFree;
	}

	public void setInjuryFree(int injuryFree) {
		this.injuryFree = injuryFree;
	}

	public int getRange() {
		return range;
	}

	public void setRange(int range) {
		this.range = range;
	}
	
	public int getFighting() {
		return fighting;
	}

	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	public int getPetGift() {
		return petGift;
	}

	public void setPetGift(int petGift) {
		this.petGift = petGift;
	}

	public String getPetAnimation() {
		return petAnimation;
	}

	public void setPetAnimation(String petAnimation) {
		this.petAnimation = petAnimation;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing into the result changes this object.
	 */
	public int[] getPropsId() {
		return propsId;
	}

	public void setPropsId(int[] propsId) {
		// Keeps the caller's reference; a later change to that array by the caller is seen through
		// getPropsId.
		this.propsId = propsId;
	}

	public String getSkillId() {
		return skillId;
	}

	public void setSkillId(String skillId) {
		this.skillId = skillId;
	}

	public int[] getMarryBuffId() {
		return marryBuffId;
	}

	public void setMarryBuffId(int[] marryBuffId) {
		this.marryBuffId = marryBuffId;
	}

	public int getTournamentLevel() {
		return tournamentLevel;
	}

	public void setTournamentLevel(int tournamentLevel) {
		this.tournamentLevel = tournamentLevel;
	}
	
	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}


	public short getPetAdvancedLevel() {
		return petAdvancedLevel;
	}

	public void setPetAdvancedLevel(short petAdvancedLevel) {
		this.petAdvancedLevel = petAdvancedLevel;
	}

	public int getColour() {
		return colour;
	}

	public void setColour(int colour) {
		this.colour = colour;
	}

	public int getBodycolour() {
		return bodycolour;
	}

	public void setBodycolour(int bodycolour) {
		this.bodycolour = bodycolour;
	}
	
	public int getCoupleId() {
		return coupleId;
	}

	public void setCoupleId(int coupleId) {
		this.coupleId = coupleId;
	}
	
	public int[] getRewardId() {
		return rewardId;
	}

	/**
	 * Sets only the id side of the pair; setRewardCount must be called separately to fill the
	 * matching counts.
	 */
	public void setRewardId(int[] rewardId) {
		this.rewardId = rewardId;
	}

	public int[] getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(int[] rewardCount) {
		this.rewardCount = rewardCount;
	}

	public int[] getFlopId() {
		return flopId;
	}

	/**
	 * Like setRewardId, this fills only the id side; setFlopCount supplies the counts.
	 */
	public void setFlopId(int[] flopId) {
		this.flopId = flopId;
	}

	public int[] getFlopCount() {
		return flopCount;
	}

	public void setFlopCount(int[] flopCount) {
		this.flopCount = flopCount;
	}

	public int getInspire() {
		return inspire;
	}

	public void setInspire(int inspire) {
		this.inspire = inspire;
	}
	
	public int getTrioRankMatchConfigId() {
		return trioRankMatchConfigId;
	}

	public void setTrioRankMatchConfigId(int trioRankMatchConfigId) {
		this.trioRankMatchConfigId = trioRankMatchConfigId;
	}

	public int getTrioContinuousWinTimes() {
		return trioContinuousWinTimes;
	}

	public void setTrioContinuousWinTimes(int trioContinuousWinTimes) {
		this.trioContinuousWinTimes = trioContinuousWinTimes;
	}

	public int getMaxCountinuousWinTimesConfigLimit() {
		return maxCountinuousWinTimesConfigLimit;
	}

	public void setMaxCountinuousWinTimesConfigLimit(int maxCountinuousWinTimesConfigLimit) {
		this.maxCountinuousWinTimesConfigLimit = maxCountinuousWinTimesConfigLimit;
	}

	public int getSportExpRatio() {
		return sportExpRatio;
	}

	public void setSportExpRatio(int sportExpRatio) {
		this.sportExpRatio = sportExpRatio;
	}

	public int getSportCoinRatio() {
		return sportCoinRatio;
	}

	public void setSportCoinRatio(int sportCoinRatio) {
		this.sportCoinRatio = sportCoinRatio;
	}

	public int getSportExpWeekLimitRatio() {
		return sportExpWeekLimitRatio;
	}

	public void setSportExpWeekLimitRatio(int sportExpWeekLimitRatio) {
		this.sportExpWeekLimitRatio = sportExpWeekLimitRatio;
	}

	public int getSportCoinWeekLimitRatio() {
		return sportCoinWeekLimitRatio;
	}

	public void setSportCoinWeekLimitRatio(int sportCoinWeekLimitRatio) {
		this.sportCoinWeekLimitRatio = sportCoinWeekLimitRatio;
	}
	
	public int getGuildBossId() {
		return guildBossId;
	}

	public void setGuildBossId(int guildBossId) {
		this.guildBossId = guildBossId;
	}

	public int getGuildBossNowHp() {
		return guildBossNowHp;
	}

	public void setGuildBossNowHp(int guildBossNowHp) {
		this.guildBossNowHp = guildBossNowHp;
	}

	public int[] getIntegralAdds() {
		return integralAdds;
	}

	public void setIntegralAdds(int[] integralAdds) {
		this.integralAdds = integralAdds;
	}

	public int[] getIntegralWinAdds() {
		return integralWinAdds;
	}

	public void setIntegralWinAdds(int[] integralWinAdds) {
		this.integralWinAdds = integralWinAdds;
	}

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public int getViplevel() {
		return viplevel;
	}

	public void setViplevel(int viplevel) {
		this.viplevel = viplevel;
	}
	
	public int getIntegralWinPercent() {
		return integralWinPercent;
	}

	public void setIntegralWinPercent(int integralWinPercent) {
		this.integralWinPercent = integralWinPercent;
	}

	public int getFootmark() {
		return footmark;
	}

	public void setFootmark(int footmark) {
		this.footmark = footmark;
	}

	public int getAssist() {
		return assist;
	}

	public void setAssist(int assist) {
		this.assist = assist;
	}

	/**
	 * Gives 100 on a fresh instance because of the field initializer, not 0 like the other int
	 * getters.
	 */
	public int getFlopRebate() {
		return flopRebate;
	}

	/**
	 * Overwrites the initial 100 with no bounds check; passing 0 removes it.
	 */
	public void setFlopRebate(int flopRebate) {
		this.flopRebate = flopRebate;
	}
	
	public int getSp() {
		return sp;
	}

	public void setSp(int sp) {
		this.sp = sp;
	}

	public int getHp() {
		return hp;
	}

	/**
	 * Stores the value as given with no comparison against maxHP.
	 */
	public void setHp(int hp) {
		this.hp = hp;
	}
}
