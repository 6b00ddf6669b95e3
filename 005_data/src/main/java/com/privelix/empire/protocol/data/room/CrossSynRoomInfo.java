/*
 * Holds one player's full profile for a room, sent from the cross-server side to the local server,
 * as plain scalar fields plus two int arrays. It mirrors the per-player columns of the robot batch
 * type, such as level, arena stats, appearance ids and fighting power, with one value each instead
 * of arrays. It adds room, guild, ranking, expedition, guild-war, map and world-boss fields. There
 * is no logic: a sender sets fields through the setters and a receiver reads them through the
 * getters. Unset numbers stay 0, and unset strings and arrays stay null.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//跨服将房间玩家数据发送到本地
public class CrossSynRoomInfo extends AbstractData {

	/**
	 * Ties this profile to a room; the robot batch type has no such field and instead tags its
	 * whole batch with a server id.
	 */
	private int roomId;// 房间编号
	private int playerId;// 玩家id
	private String name;// 玩家名称
	private byte sex;// 性别
	private int level;// 角色等级
	private int sportsLevel;// 竞技场等级
	private int sportsExp;// 竞技场经验
	private int battlePalyNum;// 累计竞技场次数(含胜利失败)
	private int battleWinNum;// 累计胜利次数
	private boolean has1V1;// 是否拥有1V1
	private int headId;// 头像Id
	private int faceId;// 脸型id
	private int bodyId;// 体型id
	private int weaponId;// 武器id
	private int wingId;// 翅膀id
	private String weaponJson;// 武器附加属性json
	private int weaponLevel;// 武器等级
	private int vipLevel;// vip等级
	private String title;// 称号
	private int fighting;// 战斗力
	private String petJson;
	private int matchId;// 排位id(记录的是默认无名称的id)
	private int headcolour;// 头像框
	private int bodycolour;// 衣服颜色
	private int guildId;// 军团ID
	/**
	 * One of only two array fields; both setters keep the caller's array reference rather than a
	 * copy, so changes the caller makes to the array afterwards show through this object.
	 */
	private int[] chum; // 好友战友
	private int[] friendNum; // 珍爱
	private int dinghunId; // 定魂
	/**
	 * Held as a String, although the neighbouring counters are ints; it stays null when never set.
	 */
	private String loveNum; // 唯一姻缘
	private int matchLevel;// 排位赛累计积分(只记录第一条)
	private int matchscore;// 排位赛周积分
	/**
	 * The three expedition counters are independent ints; nothing here keeps winTimes at or below
	 * joinTimes, or continuousWinTimes at or below winTimes, so the sender must supply consistent
	 * values.
	 */
	private int joinTimes;// 远征进入次数
	private int winTimes;// 远征胜利次数
	private int continuousWinTimes;// 远征连胜次数
	private int guildWarScore;// 军团战积分
	private int guildWarFinalistScore;// 军团战决赛积分
	/**
	 * mapStar and topMapId are set separately and nothing links them, so both should come from the
	 * same record to stay consistent.
	 */
	private int mapStar;// 最高评星
	private int topMapId;// 最高共斗评星的副本id
	/**
	 * Kept as an int flag; this type applies no range check to it.
	 */
	private int loser; // 是否义诡
	private int teamWorldBossInspire;//世界boss鼓舞槽

	/**
	 * Only the two-code constructor exists, so unlike most sibling types this one cannot be built
	 * with a session id and serial; it passes the fixed codes 60 and 75.
	 */
	public CrossSynRoomInfo() {
		super((byte) 60, (byte) 75);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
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
	 * As in the robot batch type, the parameter name differs from the field only by letter case,
	 * so a plain assignment reaches the field.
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

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public int[] getChum() {
		return chum;
	}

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

	public void setLoveNum(String loveNum) {
		this.loveNum = loveNum;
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

	public int getLoser() {
		return loser;
	}

	public void setLoser(int loser) {
		this.loser = loser;
	}
	
	public int getTeamWorldBossInspire() {
		return teamWorldBossInspire;
	}

	public void setTeamWorldBossInspire(int teamWorldBossInspire) {
		this.teamWorldBossInspire = teamWorldBossInspire;
	}

}
