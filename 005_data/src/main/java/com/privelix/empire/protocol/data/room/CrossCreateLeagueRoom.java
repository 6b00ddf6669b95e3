/*
 * Plain holder with no logic: each of its 27 fields is read and written only through its own
 * getter and setter, with no validation, conversion or derived value. There are two constructors.
 * One also takes a session id and a serial, and the other takes neither, but both give
 * AbstractData the same code pair. Fields left unset keep Java defaults: the ints and the byte
 * read 0, the boolean reads false, and the six String fields read null.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * Holds one player's room settings and profile as flat fields. Its code pair is 60/1, its own, so
 * it is not taken for CrossCreateRoom (60/61).
 */
public class CrossCreateLeagueRoom extends AbstractData {

	/**
	 * Takes a session id and a serial along with the fixed pair 60/1; use this form when both
	 * values are known at construction.
	 */
	public CrossCreateLeagueRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 1, sessionId, serial);
	}

	/**
	 * Passes only the pair 60/1, leaving session id and serial to the AbstractData constructor
	 * that takes just the pair.
	 */
	public CrossCreateLeagueRoom() {
		super((byte) 60, (byte) 1);
	}

	private String roomName;
	private int battleMode;
	private int numMode;
	/**
	 * Stored as given; null and an empty string are each kept unchanged.
	 */
	private String passWord;
	private int startMode;
	private int roomChannel;
	private int playerId;
	private String name;
	/**
	 * A byte, so callers holding an int must cast it, and values outside -128 to 127 wrap around.
	 */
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
	 * Kept as raw text; nothing in this class parses or checks it as JSON, and the same holds for
	 * petJson.
	 */
	private String weaponJson;
	private int weaponLevel;
	private int vipLevel;
	private String title;
	private int fighting;
	private String petJson;
	private int matchId;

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

	/**
	 * This boolean getter uses the get prefix rather than is, so any code that looks it up by name
	 * must use getHas1V1.
	 */
	public boolean getHas1V1() {
		return has1V1;
	}

	/**
	 * The parameter differs from the field only in the case of the V, which is why the assignment
	 * works without this.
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

}
