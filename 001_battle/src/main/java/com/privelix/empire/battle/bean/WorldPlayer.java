/*
 * Carries one player's data for battles in this module: identity and server, appearance ids,
 * combat attributes, ladder counters, team data, reward and flop arrays, and per-mode bonus
 * settings. Apart from plain accessors, the only behaviour is sendData. It addresses a message to
 * this player through the battle skeleton by serverId and id, so both must be set before it is
 * used. Setters store values as given, with no range or consistency checks. Array fields are
 * stored and returned by reference.
 */
package com.privelix.empire.battle.bean;

import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;

/**
 * No field is derived from another: hp is not kept within maxHP, and fighting is not recomputed
 * when the stats change.
 */
public class WorldPlayer {

	/**
	 * Kept as a String because sendData passes it straight to sendToPlayer. WorldBoss uses the
	 * same String form, while TeamWorldBoss stores its server id as an int.
	 */
	private String serverId;
	/**
	 * Together with serverId, this forms the address that sendData uses.
	 */
	private int id;
	private int level;
	private int exp;
	private int sportsLevel;
	/**
	 * Stored as a byte, so callers holding an int must narrow it themselves.
	 */
	private byte sex;
	private String name;
	private String title;
	private String guildName;
	/**
	 * No range is enforced on this value here.
	 */
	private int winRate;
	
	/** 头像 */
	private int headId;
	/** 脸 */
	private int faceId;
	/** 身体 */
	private int bodyId;
	/** 武器 */
	private int weaponId;
	/** 翅膀 */
	private int wingId;
	/* 终极技能 */
	private int powerSkill;
	
	/** 攻击 */
	private int attack;
	/** 防御 */
	private int defend;
	/** 暴击 */
	private int crit;
	/** 抗暴 */
	private int reduceCrit;
	/** 血量上限 */
	private int maxHP;
	/** 体魄 */
	private int physique;
	/** 力量 */
	private int power;
	/** 护甲 */
	private int armor;
	/** 敏捷 */
	private int agility;
	/** 幸运 */
	private int luck;
	/** 抗破甲 */
	private int wreckDefense;
	/** 免伤 */
	private int injuryFree;
	/** 伤害范围 */
	private int range;
	
	/** 战斗力 */
	private int fighting;
	
	/** 宝宝特长 */
	private int petGift;
	/** 宝宝形象 */
	private String petAnimation;
	/** 段位等级*/
	private int tournamentLevel;
	/**道具**/
	private int [] propsId;
	/** 技能id*/
	private String skillId;
	//人物身上的婚姻加成Buff
	private int [] marryBuffId;
	
	/** 天梯经验*/
	private int rankExp;
	/** 天梯段位*/
	private int rankLevel;
	/** 周连胜*/
	private int rankWeekStreak;
	/** 周挑战次数*/
	private int rankWeekBTimes;
	/** 周胜利次数*/
	private int rankWeekWTimes;
	/** 日连胜*/
	private int rankDayStreak;
	/** 日挑战次数*/
	private int rankDayBTimes;
	/** 日胜利次数*/
	private int rankDayWTimes;
	
	/** 队伍ID*/
	private int teamId;
	/** 宠物进阶等级*/
	private short petAdvancedLevel;
	     //头套填色id
	private int headColour;
   //身套填色id
	private int bodyColour;
	// 配偶ID
	private int coupleId;

	//对战结束的奖励id
	private int [] rewardId;
	//对战结束的奖励数量
	private int [] rewardCount;
	//翻牌奖励id
	private int [] flopId;
	//翻牌奖励数量
	private int [] flopCount;
	//对战鼓舞次数
	private int inspire;
	//三兄弟排位赛附加ai的配置
	private int trioRankMatchConfigId;
    //三兄弟排位赛连胜次数
    private int trioRankMatchContinuousWinTimes;
    //三兄弟排位赛连胜次数上限
    private int maxContinuousWinTimesLimit;
    //三兄弟排位赛宠物经验加成
	private int sportExpRatio;
	//三兄弟排位赛宠物天赋点加成
	private int sportCoinRatio;
	//三兄弟排位赛宠物经验周上限加成
	private int sportExpWeekLimitRatio;
	//三兄弟排位赛宠物天赋点上限加成
	private int sportCoinWeekLimitRatio;
	//模拟排位赛各排名区间玩家胜利获得的积分
	private int [] integralAdds;
	//模拟排位赛各排名区间是否使用数值加成的方式
	private int [] integralWinAdds;
	//模拟排位赛使用百分百提升
	private int integralWinPercent;
	//玩家所属帮派id
	private int guildId;

	//玩家VIP等级id
	private int viplevel;

	//玩家战力足迹需要战力值
	private int footmark;
	//玩家加成物品方面加成几率百分数
	private int assist;
	//组队翻牌返利,初始百分比为100%
	private int flopRebate = 100;

	private int sp; //真气

	/**
	 * Independent of maxHP; neither setter adjusts the other.
	 */
	private int hp; //血量

	public String getServerId() {
		return serverId;
	}

	/**
	 * Changing serverId while the player is in use redirects all later sendData calls.
	 */
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	/**
	 * Changing maxHP leaves hp untouched, so hp can end up above the new maximum.
	 */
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
	 * Returns the stored array itself, so writing into it changes this player's props.
	 */
	public int [] getPropsId() {
		return propsId;
	}

	/**
	 * Keeps the caller's array, so later changes the caller makes to it show through here.
	 */
	public void setPropsId(int [] propsId) {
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

	/**
	 * Like setPropsId, this keeps the caller's array rather than a copy.
	 */
	public void setMarryBuffId(int[] marryBuffId) {
		this.marryBuffId = marryBuffId;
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

	public int getTournamentLevel() {
		return tournamentLevel;
	}

	public void setTournamentLevel(int tournamentLevel) {
		this.tournamentLevel = tournamentLevel;
	}

	/**
	 * Delegates to the battle skeleton's sendToPlayer with this player's serverId and id. Nothing
	 * is checked here, so an unset serverId is passed on as null and an unset id as 0.
	 */
	public void sendData(AbstractData data ){
		ServiceManager.getManager().getBattleSkeleton().sendToPlayer(serverId, id, data);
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

	/**
	 * Stored as a short, so wider values must be narrowed by the caller.
	 */
	public void setPetAdvancedLevel(short petAdvancedLevel) {
		this.petAdvancedLevel = petAdvancedLevel;
	}

	public int getHeadColour() {
		return headColour;
	}

	public void setHeadColour(int headColour) {
		this.headColour = headColour;
	}

	public int getBodyColour() {
		return bodyColour;
	}

	public void setBodyColour(int bodyColour) {
		this.bodyColour = bodyColour;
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
	 * rewardId and rewardCount are set separately and their lengths are never compared. Code that
	 * reads them as pairs must handle arrays of different length.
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
	 * flopId and flopCount are likewise set independently of each other, with no length check.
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

	public int getTrioRankMatchContinuousWinTimes() {
		return trioRankMatchContinuousWinTimes;
	}

	/**
	 * The streak is stored as given. maxContinuousWinTimesLimit is not applied to it here.
	 */
	public void setTrioRankMatchContinuousWinTimes(int trioRankMatchContinuousWinTimes) {
		this.trioRankMatchContinuousWinTimes = trioRankMatchContinuousWinTimes;
	}

	public int getMaxContinuousWinTimesLimit() {
		return maxContinuousWinTimesLimit;
	}

	/**
	 * Only stored; this class never compares it with the current streak.
	 */
	public void setMaxContinuousWinTimesLimit(int maxContinuousWinTimesLimit) {
		this.maxContinuousWinTimesLimit = maxContinuousWinTimesLimit;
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

	public int[] getIntegralAdds() {
		return integralAdds;
	}

	/**
	 * integralAdds and integralWinAdds are set separately; nothing here checks that they have the
	 * same length.
	 */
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

	/**
	 * Stored as a plain int with no range check.
	 */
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
	 * Returns 100 until setFlopRebate is called, because the field is initialised to 100.
	 */
	public int getFlopRebate() {
		return flopRebate;
	}

	public void setFlopRebate(int flopRebate) {
		this.flopRebate = flopRebate;
	}

	public int getSp() {
		return sp;
	}

	/**
	 * No bound is applied; sp is stored exactly as given.
	 */
	public void setSp(int sp) {
		this.sp = sp;
	}

	public int getHp() {
		return hp;
	}

	/**
	 * Stored as given. hp is clamped neither to maxHP nor to zero.
	 */
	public void setHp(int hp) {
		this.hp = hp;
	}
}
