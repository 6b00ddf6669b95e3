/*
 * Holds one player's full profile for creating or joining a cross-server room: the room number,
 * channel and password, then identity, level, battle counts, appearance ids, equipment and pet
 * JSON strings, and social and ranking values such as couple, tower floors and stars, guild,
 * mentoring, match score, win counts and guild-war scores. Unlike CrossSelectHeroRoom it describes
 * a single player, so most fields are scalars. The four array fields are chum, friendNum,
 * mentoring and mentoringNum. Both constructors give the superclass the fixed pair 60 and 62. All
 * other methods are unchecked getters and setters.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 创建/加入房间 跨服选人
 */
public class CrossSelectRoom extends AbstractData {
	/** 房间编号 */
	private int roomId;
	/** 房间频道 */
	private int roomChannel;
	/** 房间密码 */
	private String passWord;
	/** 角色ID */
	private int playerId;
	/** 昵称 */
	private String name;
	/** 性别 */
	private byte sex;
	/** 等级 */
	private int level;
	/** 科技等级 */
	private int sportsLevel;
	/** 科技经验 */
	private int sportsExp;
	/** 对战系统 */
	private int battlePalyNum;
	/** 对战系统 */
	private int battleWinNum;
	/**
	 * Single flag that stays false until set; see setHas1V1 for why its unqualified assignment
	 * works.
	 */
	private boolean has1V1;

	/** 头顶ID */
	private int headId;
	/** 脸ID */
	private int faceId;
	/** 身体ID */
	private int bodyId;
	/** 武器ID */
	private int weaponId;
	/** 翅膀 */
	private int wingId;
	/** 装备状态 */
	private String weaponJson;
	/** 武器等级 */
	private int weaponLevel;
	/** vip等级 */
	private int vipLevel;
	/** 头衔 */
	private String title;
	/** 战力值 */
	private int fighting;
	/** 宠物 */
	private String petJson;
	/** 匹配id */
	private int matchId;
	/* 头像颜色 */
	private int headcolour;
	/* 身体颜色 */
	private int bodycolour;
	/* 情缘ID */
	private int coupleId;
	/* 通天塔层数 */
	private int mapNum;
	/* 上战通天塔层数 */
	private int topMapId;
	/* 通天塔星级 */
	private int mapStar;
	/* 公会 */
	private int guildId;
	/* 守护 */
	private int[] chum;
	/**
	 * Uncommented array, null until setFriendNum is called; it is stored by reference like the
	 * other arrays here.
	 */
	private int[] friendNum;
	/* 定婚戒指Id */
	private int dinghunId;
	/* 婚戒石头Id */
	private String loveNum;
	/* 师徒id */
	private int[] mentoring;
	/* 师徒等级 */
	private String[] mentoringNum;
	/* 匹配等级 */
	private int matchLevel;
	/** 匹配分 **/
	private int matchscore;
	/** 参加次数 **/
	private int joinTimes;
	/** 胜利次数 **/
	private int winTimes;
	/** 连胜次数 **/
	private int continuousWinTimes;
	/** 工会战积分 */
	private int guildWarScore;
	/**
	 * Uncommented score kept apart from guildWarScore; no method here combines or compares the
	 * two, and it reads 0 until set.
	 */
	private int guildWarFinalistScore;
	/** 助攻 */
	private int assist;
	/** 失败 */
	private int loser;
	/** 王者巅峰灵气 */
	private int teamWorldBossInspire;

	/**
	 * Passes 60 and 62 to the superclass and forwards pvn and st unchanged.
	 */
	public CrossSelectRoom(int pvn, int st) {
		super((byte) 60, (byte) 62, pvn, st);
	}

	/**
	 * Same fixed pair through the two-argument superclass constructor, without pvn or st.
	 */
	public CrossSelectRoom() {
		super((byte) 60, (byte) 62);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}

	public String getPassWord() {
		return passWord;
	}

	/**
	 * Stored exactly as given, null included; nothing here trims or checks the value.
	 */
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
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

	public boolean getHas1V1() {
		return has1V1;
	}

	/**
	 * Works only because the parameter's name differs from the field's in case; with identical
	 * names the assignment would leave the field untouched.
	 */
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

	public int getMatchId() {
		return matchId;
	}

	public void setMatchId(int matchId) {
		this.matchId = matchId;
	}

	public int getHeadcolour() {
		return headcolour;
	}

	public void setHeadcolour(int headcolour) {
		this.headcolour = headcolour;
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

	public int getMapNum() {
		return mapNum;
	}

	public void setMapNum(int mapNum) {
		this.mapNum = mapNum;
	}

	public int getTopMapId() {
		return topMapId;
	}

	public void setTopMapId(int topMapId) {
		this.topMapId = topMapId;
	}

	public int getMapStar() {
		return mapStar;
	}

	public void setMapStar(int mapStar) {
		this.mapStar = mapStar;
	}

	public int[] getChum() {
		return chum;
	}

	/**
	 * Keeps the caller's array, not a copy, so changes the caller makes to it afterwards show
	 * through getChum.
	 */
	public void setChum(int[] chum) {
		this.chum = chum;
	}

	public int[] getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(int[] friendNum) {
		this.friendNum = friendNum;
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

	/**
	 * Unlike dinghunId, this value is a String, so any numeric use of it has to be parsed by the
	 * caller.
	 */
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

	/**
	 * Stored independently of mentoring; nothing keeps the two arrays the same length, so code
	 * that pairs them by index must check both lengths first.
	 */
	public void setMentoringNum(String[] mentoringNum) {
		this.mentoringNum = mentoringNum;
	}

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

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

	/**
	 * joinTimes, winTimes and continuousWinTimes are set separately with no cross-check, so for
	 * example winTimes 5 with joinTimes 3 is accepted as given.
	 */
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

	public int getGuildWarScore() {
		return guildWarScore;
	}

	public void setGuildWarScore(int guildWarScore) {
		this.guildWarScore = guildWarScore;
	}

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

	public int getLoser() {
		return loser;
	}

	public void setLoser(int loser) {
		this.loser = loser;
	}

	public int getTeamWorldBossInspire() {
		return teamWorldBossInspire;
	}

	/**
	 * Any int is accepted, negatives included, and the field reads 0 until set.
	 */
	public void setTeamWorldBossInspire(int teamWorldBossInspire) {
		this.teamWorldBossInspire = teamWorldBossInspire;
	}
	
}
