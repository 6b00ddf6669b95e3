/*
 * Carries the settings of one war room, a snapshot of one player's profile, and that player's
 * earlier room, partition and guild, as a message built on AbstractData. It has no behaviour
 * beyond plain getters and setters, so any field left unset keeps its Java default: 0 for numbers,
 * false for the boolean and null for strings. Both constructors hand AbstractData the byte pair 60
 * and 86, and only the first also passes a session id and a serial.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//创建战盟战房间
@SuppressWarnings("serial")
public class CrossCreateWarRoom extends AbstractData {

	private int chairman;//房主id
	private int teamIndex;//location分区索引
	private String roomName;//房间名
	/**
	 * If left unset this stays 0, the same value the field's own note gives as the default.
	 */
	private int battleMode;//传0默认
	private int numMode;//战盟席位数量
	/**
	 * Stays null until set; the class itself never turns null into an empty string.
	 */
	private String passWord;//战盟密码,不为空则为私有
	private int startMode;//自动开战时间，0为手动开战
	private int roomChannel;//房间号
	
	/**
	 * The fields from playerId to matchId repeat, in the same order and with the same types, the
	 * player fields of CrossQuickGame, which also carries headcolour, bodycolour and matchLevel.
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
	/**
	 * Held as a plain String, like petJson; nothing in this class parses or checks its content,
	 * and it is null until set.
	 */
	private String weaponJson;
	private int weaponLevel;
	private int vipLevel;
	private String title;
	private int fighting;
	private String petJson;
	private int matchId;
	private int headcolour;
	private int bodycolour;
	/**
	 * Both outRoomId and outIndex read 0 until set, so a 0 here cannot be told apart from a field
	 * that was never filled in.
	 */
	private int outRoomId;//之前创建战盟战的id
	private int outIndex;//之前创建战盟战的分区
	private int guildId;//战盟id
	private int matchLevel;
	
	/**
	 * This form ties the message to a session id and a serial number. The byte pair is the same as
	 * in the no-argument form, so both constructors build the same kind of message.
	 */
	public CrossCreateWarRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 86, sessionId, serial);
	}

	/**
	 * No-argument form, leaving session and serial to whatever AbstractData's two-byte constructor
	 * sets.
	 */
	public CrossCreateWarRoom() {
		super((byte) 60, (byte) 86);
	}

	public int getChairman() {
		return chairman;
	}

	public void setChairman(int chairman) {
		this.chairman = chairman;
	}

	public int getTeamIndex() {
		return teamIndex;
	}

	public void setTeamIndex(int teamIndex) {
		this.teamIndex = teamIndex;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public int getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int battleMode) {
		this.battleMode = battleMode;
	}

	public int getNumMode() {
		return numMode;
	}

	public void setNumMode(int numMode) {
		this.numMode = numMode;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getStartMode() {
		return startMode;
	}

	public void setStartMode(int startMode) {
		this.startMode = startMode;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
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
	 * The parameter differs from the field only in the case of one letter, which is why the plain
	 * assignment reaches the field. Naming the parameter has1V1 would make this line assign the
	 * parameter to itself and leave the field false.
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

	public int getOutRoomId() {
		return outRoomId;
	}

	public void setOutRoomId(int outRoomId) {
		this.outRoomId = outRoomId;
	}

	public int getOutIndex() {
		return outIndex;
	}

	public void setOutIndex(int outIndex) {
		this.outIndex = outIndex;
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
}
