/*
 * Holds one player's profile: game server, identity, level and sports rank, appearance ids and
 * colours, social lists, guild contest results and battle flags, almost all as plain get/set
 * pairs. Beyond storage it routes outgoing messages to the player's game server, picks the score
 * used for matchmaking from the channel and schedule, and turns the matchId, assist and loser
 * fields into yes/no checks. TeamMember reads these values to build team pair values, fighting,
 * match level and loser state.
 */
package com.privelix.empire.room.bean;

import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.PairService;
import com.privelix.protocol.data.AbstractData;

/**
 * 用户类
 * 
 */
public class WorldPlayer {

	// 游戏服务器id
	private String serverId;

	// 角色id
	private int id;

	// 角色名
	private String name;

	// 性别
	private byte sex;

	/**
	 * Used as the pair value on channels 2 and 11, and on channel 1 while the pair status is 0.
	 */
	private int level;

	/**
	 * Pair value for every channel and schedule case that getPairValue does not handle earlier.
	 */
	private int sportsLevel;

	private int sportsExp;

	private int battlePalyNum;

	private int battleWinNum;

	private boolean has1V1;

	// 头像id
	private int headId;

	// 脸部id
	private int faceId;

	// 上身id
	private int bodyId;

	private int weaponId;

	private int wingId;

	// 武器
	private String weaponJson;

	// 武器等级
	private int weaponLevel;

	private int vipLevel;

	private String title;

	// 表示赛场战力
	private int fighting;

	private String petJson;

	// 匹配id
	private int matchId;

	private int teamId;

	// 头颜色
	private int headColour;

	// 身颜色
	private int bodyColour;

	private int coupleId;

	private int mapStar;

	private int topMapId;

	// 公会id
	private int guildId;

	/**
	 * Arrays are stored and returned by reference, so a caller that changes one changes what this
	 * player holds; the same goes for friendNum, mentoring and mentoringNum.
	 */
	private int[] chum;

	public int[] getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(int[] friendNum) {
		this.friendNum = friendNum;
	}

	private int[] friendNum;

	private int dinghunId;

	private String loveNum;

	private int[] mentoring;

	private String[] mentoringNum;

	// 军团赛匹配成绩
	private int matchLevel;

	// 军团赛挑战积分
	private int matchscore;

	// 军团赛参加次数
	private int joinTimes;

	// 军团赛胜利次数
	private int winTimes;

	// 军团赛连续胜利次数
	private int continuousWinTimes;

	// 军团战积分
	private int guildWarScore;

	// 总决赛积分
	private int guildWarFinalistScore;

    // 助攻值
    private int assist = 1;

    // 是否是输家
    private int loser;

    // 世界boss鼓舞效果
    private int teamWorldBossInspire;

	/**
	 * Names the game server that sendData delivers to.
	 */
	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * Also used as the session id on outgoing messages and as the id that another player's matchId
	 * is compared against.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getSportsLevel() {
		return sportsLevel;
	}

	public void setSportsLevel(int sportsLevel) {
		this.sportsLevel = sportsLevel;
	}

	public int getSportsExp() {
		return sportsExp;
	}

	public void setSportsExp(int sportsExp) {
		this.sportsExp = sportsExp;
	}

	public int getBattlePalyNum() {
		return battlePalyNum;
	}

	public void setBattlePalyNum(int battlePalyNum) {
		this.battlePalyNum = battlePalyNum;
	}

	public int getBattleWinNum() {
		return battleWinNum;
	}

	public void setBattleWinNum(int battleWinNum) {
		this.battleWinNum = battleWinNum;
	}

	public boolean isHas1V1() {
		return has1V1;
	}

	public void setHas1V1(boolean has1v1) {
		has1V1 = has1v1;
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

	public String getWeaponJson() {
		return weaponJson;
	}

	public void setWeaponJson(String weaponJson) {
		this.weaponJson = weaponJson;
	}

	public int getWeaponLevel() {
		return weaponLevel;
	}

	public void setWeaponLevel(int weaponLevel) {
		this.weaponLevel = weaponLevel;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * TeamMember.getFighting averages this value over its members.
	 */
	public int getFighting() {
		return fighting;
	}

	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	public String getPetJson() {
		return petJson;
	}

	public void setPetJson(String petJson) {
		this.petJson = petJson;
	}

	/**
	 * Stamps the message with this player's id as its session id, changing the passed object, then
	 * hands it to the session service for the game server named by serverId; id and serverId
	 * should be set before calling.
	 */
	public void sendData(AbstractData data) {
		data.setSessionId(id);
		ServiceManager.getManager().getSessionService().sendMessageToServer(data, serverId);
	}

	public void setMatchId(int matchId) {
		this.matchId = matchId;
	}

	public int getMatchId() {
		return this.matchId;
	}

	/**
	 * True when the stored matchId equals the given id; TeamMember passes the other side's leader
	 * id here. matchId starts at 0, so before setMatchId only an argument of 0 matches.
	 */
	public boolean isMatch(int matchId) {
		return this.matchId == matchId;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	/**
	 * Channel 1 uses level only while PairService reports status 0 and otherwise falls through to
	 * sportsLevel; channels 2 and 11 always use level; channel 8 uses the guild war score in
	 * schedule 1 and the finalist score in schedule 2. Any other case, including channel 8 with
	 * another schedule, uses sportsLevel, and battleMode does not change the result.
	 */
	public int getPairValue(int channel, int battleMode, int schedule) {
		if ((channel == 1 && PairService.getPairStatus() == 0)
				|| channel == 2 || channel == 11) {
			return getLevel();
		} else if (channel == 8 && schedule == 1) {
			return getGuildWarScore();
		} else if (channel == 8 && schedule == 2) {
			return getGuildWarFinalistScore();
		} else {
			return getSportsLevel();
		}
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

	public int getMapStar() {
		return mapStar;
	}

	public void setMapStar(int mapStar) {
		this.mapStar = mapStar;
	}

	public int getTopMapId() {
		return topMapId;
	}

	public void setTopMapId(int topMapId) {
		this.topMapId = topMapId;
	}

	public int[] getChum() {
		return chum;
	}

	public void setChum(int[] chum) {
		this.chum = chum;
	}

	public int getDinghunId() {
		return dinghunId;
	}

	public void setDinghunId(int dinghunId) {
		this.dinghunId = dinghunId;
	}

	public String getLoveNum() {
		return loveNum;
	}

	public void setLoveNum(String loveNum) {
		this.loveNum = loveNum;
	}

	public int[] getMentoring() {
		return mentoring;
	}

	public void setMentoring(int[] mentoring) {
		this.mentoring = mentoring;
	}

	public String[] getMentoringNum() {
		return mentoringNum;
	}

	public void setMentoringNum(String[] mentoringNum) {
		this.mentoringNum = mentoringNum;
	}

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	/**
	 * TeamMember.getAveMatchLevel adds this value directly for each hall player.
	 */
	public int getMatchLevel() {
		return matchLevel;
	}

	public void setMatchLevel(int matchLevel) {
		this.matchLevel = matchLevel;
	}

	public int getMatchscore() {
		return matchscore;
	}

	public void setMatchscore(int matchscore) {
		this.matchscore = matchscore;
	}

	public int getJoinTimes() {
		return joinTimes;
	}

	public void setJoinTimes(int joinTimes) {
		this.joinTimes = joinTimes;
	}

	public int getWinTimes() {
		return winTimes;
	}

	public void setWinTimes(int winTimes) {
		this.winTimes = winTimes;
	}

	public int getContinuousWinTimes() {
		return continuousWinTimes;
	}

	public void setContinuousWinTimes(int continuousWinTimes) {
		this.continuousWinTimes = continuousWinTimes;
	}

	/**
	 * Serves as the pair value for channel 8 in schedule 1.
	 */
	public int getGuildWarScore() {
		return guildWarScore;
	}

	public void setGuildWarScore(int guildWarScore) {
		this.guildWarScore = guildWarScore;
	}

	/**
	 * Serves as the pair value for channel 8 in schedule 2.
	 */
	public int getGuildWarFinalistScore() {
		return guildWarFinalistScore;
	}

	public void setGuildWarFinalistScore(int guildWarFinalistScore) {
		this.guildWarFinalistScore = guildWarFinalistScore;
	}

    public int getAssist() {
        return assist;
    }

    public void setAssist(int assist) {
        this.assist = assist;
    }

    /**
     * True only when assist is 0; the field starts at 1, so a new player is not counted as
     * assisting until it is set to 0.
     */
    public boolean isAssist() {
        return this.assist == 0;
    }

    public int getLoser() {
        return loser;
    }

    public void setLoser(int loser) {
        this.loser = loser;
    }

    /**
     * Only the value 1 counts; the default 0 and any other number mean not a loser.
     * TeamMember.isLoser needs this true for every player of a channel 3 team.
     */
    public boolean isLoser() {
        return this.loser == 1;
    }

    
    /**世界boss鼓舞**/
    public int getTeamWorldBossInspire() {
		return teamWorldBossInspire;
	}

	public void setTeamWorldBossInspire(int teamWorldBossInspire) {
		this.teamWorldBossInspire = teamWorldBossInspire;
	}
}
