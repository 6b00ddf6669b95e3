/*
 * Carries one player's quick-match data: the target room channel, battle mode and progress stage,
 * then a broad profile snapshot covering appearance, couple, friend and mentoring fields, map
 * progress, match record and boss-mode values. Like the other room messages it only stores values:
 * setters assign them and getters return them unchanged, and unset fields keep their Java
 * defaults. Both constructors give AbstractData the bytes 60 and 64, and the first also takes a
 * session id and serial.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//快速匹配
@SuppressWarnings("serial")
public class CrossQuickGame extends AbstractData {

	private int roomChannel;//跨服分区号，加入哪个跨服房间
	/**
	 * An unset value stays 0, which is none of the listed room types.
	 */
	private int battleMode;//房间类型：冒险1  公会2  竞技场3  1v1匹配4 年兽5 2V2匹配6
	/**
	 * If unset, this reads 0, the same as the not-in-a-room stage.
	 */
	private int schedule;//所在节点：0未加入房间 1战斗中 2结算中
	
	/**
	 * From playerId to matchId the fields match those of CrossCreateWarRoom in name, type and
	 * order.
	 */
	private int playerId;
	private String name;
	private byte sex;
	private int level;
	private int sportsLevel;
	private int sportsExp;
	private int battlePalyNum;
	private int battleWinNum;
	private boolean has1V1;
	private int headId;
	private int faceId;
	private int bodyId;
	private int weaponId;
	private int wingId;
	private String weaponJson;
	private int weaponLevel;
	private int vipLevel;
	private String title;
	private int fighting;
	private String petJson;
	private int matchId;
	
	/**
	 * Null until set, like every String and array field in this class.
	 */
	private String roomName;
	private int headcolour;
	private int bodycolour;
	private int coupleId;//伴侣id
	private int mapNum;
	private int topMapId;
	private int mapStar;
	/**
	 * Arrays here are held by reference: the setter keeps the caller's array and the getter hands
	 * the same one back, so later changes to it by either side show in this message.
	 */
	private int[] chum;
	private int[] friendNum;
	private int dinghunId;
	private String loveNum;
	private int[] mentoring;//师徒映射
	/**
	 * A String array beside the int array mentoring; nothing in the class checks that their
	 * lengths agree.
	 */
	private String[] mentoringNum;
	/**
	 * matchLevel also appears in CrossCreateWarRoom, and both classes keep it as a plain int with
	 * no range.
	 */
	private int matchLevel;
	private int matchscore;//总积分
	private int joinTimes;//参与次数
	/**
	 * The class does not check that winTimes stays within joinTimes or that continuousWinTimes
	 * stays within winTimes.
	 */
	private int winTimes;//胜利次数
	private int continuousWinTimes;//连胜次数(本次)
	/**
	 * Reads false until set, so the guide flag is off by default.
	 */
	private boolean bossGuide;//年兽玩法，新手引导
	/**
	 * Stored as an int rather than a boolean; if unset it reads 0.
	 */
	private int loser;//是否逃跑
	/**
	 * A plain int with no range check; 0 when unset.
	 */
	private int teamWorldBossInspire;//年兽玩法，鼓舞率
	
	/**
	 * Use this form when the message has to carry a session id and serial; otherwise use the
	 * no-argument one.
	 */
	public CrossQuickGame(int sessionId, int serial) {
		super((byte) 60, (byte) 64, sessionId, serial);
	}

	/**
	 * No-argument form for messages not tied to a session.
	 */
	public CrossQuickGame() {
		super((byte) 60, (byte) 64);
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}

	public int getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int battleMode) {
		this.battleMode = battleMode;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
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
	 * Only the letter case separates the parameter from the field, so the assignment reaches the
	 * field without this. A parameter named has1V1 would assign to itself instead.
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

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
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
	 * Stores the caller's array itself, not a copy.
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
	 * Uses the get prefix for a boolean, matching getHas1V1 rather than the is form.
	 */
	public boolean getBossGuide() {
		return bossGuide;
	}

	public void setBossGuide(boolean bossGuide) {
		this.bossGuide = bossGuide;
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
