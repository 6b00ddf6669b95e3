/*
 * Holds one room's state as plain data: single room fields such as roomId, mapId, passWord,
 * roomName and playerNum, then one array per attribute, such as playerId, playerName and
 * playerLevel. Both constructors give AbstractData the fixed byte pair 18 and 7, and the
 * two-argument form also passes sessionId and serial. Every accessor reads or writes one field
 * directly, with no validation, copying or derived value, so the object holds exactly what the
 * last setter stored. Fields never set keep Java defaults: 0 for int, false for boolean, null for
 * strings and arrays.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

/**
 * In this document the pair 18 and 7 belongs to this class alone; the other room classes pair 18
 * with other second codes, for example 8 for GetBossMapList, so changing it could collide with
 * them.
 */
public class EnterRoomOk extends AbstractData {
	private int roomId;
	private int mapId;
	private String passWord;
	private String roomName;
	private int playerNumMode;
	private int wnersId;
	/**
	 * playerNum is a separate int; nothing here compares it with the length of seatUsed or any
	 * other array, so keeping them in step falls to the code that fills this object.
	 */
	private int playerNum;
	/**
	 * seatUsed and playerReady are the only boolean arrays; each is null until its setter runs,
	 * and the elements of a newly allocated one start as false.
	 */
	private boolean[] seatUsed;
	private int[] playerId;
	private int[] serviceId;
	private String[] playerName;
	private int[] playerLevel;
	private boolean[] playerReady;
	private int[] playerSex;
	/**
	 * extranInfo, player_title, pet and playerName are String arrays, so any element can be null
	 * on its own, apart from the int arrays beside it.
	 */
	private String[] extranInfo;
	private int[] playerEquipment;
	private int[] playerEquipmentLevel;
	private int[] vipLevel;
	private String[] player_title;
	private int[] qualifyingLevel;
	private int[] zsleve;
	private int[] playerStar;
	private int[] playerFighting;
	private String[] pet;
	private int[] playerBodyColour;
	private int[] playerHeadColour;
	/**
	 * chumStr through mentoringNum are single Strings rather than arrays; the three fields ending
	 * in Num are also text, so a caller that needs a number must parse them, and Integer.parseInt
	 * throws NumberFormatException on non-numeric text.
	 */
	private String chumStr;
	private String coupleStr;
	private String mentoringStr;
	private String chumNum;
	private String coupleNum;
	private String mentoringNum;
	/**
	 * winNum through assist are more int arrays, each independent of the others, so any one of
	 * them can be null or have its own length.
	 */
	private int[] winNum;
	private int[] playNum;
	private int[] tournamentExp;
	private int[] skillId;
	private int[] matchLevel;
	private int[] matchscore;
	private int[] joinTimes;
	private int[] winTimes;
	private int[] continuousWinTimes;
	private int[] assist;

	/**
	 * For a message tied to a session: sessionId and serial go straight to AbstractData along with
	 * the fixed pair.
	 */
	public EnterRoomOk(int sessionId, int serial) {
		super((byte) 18, (byte) 7, sessionId, serial);
	}

	/**
	 * Passes only the fixed pair, with no session id or serial.
	 */
	public EnterRoomOk() {
		super((byte) 18, (byte) 7);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	/**
	 * Returns passWord exactly as stored; this class does no masking or hashing.
	 */
	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public int getPlayerNumMode() {
		return playerNumMode;
	}

	public void setPlayerNumMode(int playerNumMode) {
		this.playerNumMode = playerNumMode;
	}

	public int getWnersId() {
		return wnersId;
	}

	public void setWnersId(int wnersId) {
		this.wnersId = wnersId;
	}

	public int getPlayerNum() {
		return playerNum;
	}

	public void setPlayerNum(int playerNum) {
		this.playerNum = playerNum;
	}

	/**
	 * Returns the stored array itself, so a caller that writes into it changes this object.
	 */
	public boolean[] getSeatUsed() {
		return seatUsed;
	}

	/**
	 * Stores the caller's array reference, not a copy: later writes to that array show through
	 * getSeatUsed, and the same holds for every array setter in this class.
	 */
	public void setSeatUsed(boolean[] seatUsed) {
		this.seatUsed = seatUsed;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int[] getServiceId() {
		return serviceId;
	}

	public void setServiceId(int[] serviceId) {
		this.serviceId = serviceId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(int[] playerLevel) {
		this.playerLevel = playerLevel;
	}

	public boolean[] getPlayerReady() {
		return playerReady;
	}

	public void setPlayerReady(boolean[] playerReady) {
		this.playerReady = playerReady;
	}

	public int[] getPlayerSex() {
		return playerSex;
	}

	public void setPlayerSex(int[] playerSex) {
		this.playerSex = playerSex;
	}

	public String[] getExtranInfo() {
		return extranInfo;
	}

	public void setExtranInfo(String[] extranInfo) {
		this.extranInfo = extranInfo;
	}

	public int[] getPlayerEquipment() {
		return playerEquipment;
	}

	public void setPlayerEquipment(int[] playerEquipment) {
		this.playerEquipment = playerEquipment;
	}

	public int[] getPlayerEquipmentLevel() {
		return playerEquipmentLevel;
	}

	public void setPlayerEquipmentLevel(int[] playerEquipmentLevel) {
		this.playerEquipmentLevel = playerEquipmentLevel;
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String[] getPlayer_title() {
		return player_title;
	}

	public void setPlayer_title(String[] player_title) {
		this.player_title = player_title;
	}

	public int[] getQualifyingLevel() {
		return qualifyingLevel;
	}

	public void setQualifyingLevel(int[] qualifyingLevel) {
		this.qualifyingLevel = qualifyingLevel;
	}

	public int[] getZsleve() {
		return zsleve;
	}

	public void setZsleve(int[] zsleve) {
		this.zsleve = zsleve;
	}

	public int[] getPlayerStar() {
		return playerStar;
	}

	public void setPlayerStar(int[] playerStar) {
		this.playerStar = playerStar;
	}

	public int[] getPlayerFighting() {
		return playerFighting;
	}

	public void setPlayerFighting(int[] playerFighting) {
		this.playerFighting = playerFighting;
	}

	public String[] getPet() {
		return pet;
	}

	public void setPet(String[] pet) {
		this.pet = pet;
	}

	public int[] getPlayerBodyColour() {
		return playerBodyColour;
	}

	public void setPlayerBodyColour(int[] playerBodyColour) {
		this.playerBodyColour = playerBodyColour;
	}

	public int[] getPlayerHeadColour() {
		return playerHeadColour;
	}

	public void setPlayerHeadColour(int[] playerHeadColour) {
		this.playerHeadColour = playerHeadColour;
	}

	public String getChumStr() {
		return chumStr;
	}

	public void setChumStr(String chumStr) {
		this.chumStr = chumStr;
	}

	public String getCoupleStr() {
		return coupleStr;
	}

	public void setCoupleStr(String coupleStr) {
		this.coupleStr = coupleStr;
	}

	public String getMentoringStr() {
		return mentoringStr;
	}

	public void setMentoringStr(String mentoringStr) {
		this.mentoringStr = mentoringStr;
	}

	public String getChumNum() {
		return chumNum;
	}

	/**
	 * Accepts any String, including null or non-numeric text, with no check.
	 */
	public void setChumNum(String chumNum) {
		this.chumNum = chumNum;
	}

	public String getCoupleNum() {
		return coupleNum;
	}

	public void setCoupleNum(String coupleNum) {
		this.coupleNum = coupleNum;
	}

	public String getMentoringNum() {
		return mentoringNum;
	}

	public void setMentoringNum(String mentoringNum) {
		this.mentoringNum = mentoringNum;
	}

	public int[] getWinNum() {
		return winNum;
	}

	public void setWinNum(int[] winNum) {
		this.winNum = winNum;
	}

	public int[] getPlayNum() {
		return playNum;
	}

	public void setPlayNum(int[] playNum) {
		this.playNum = playNum;
	}

	public int[] getTournamentExp() {
		return tournamentExp;
	}

	public void setTournamentExp(int[] tournamentExp) {
		this.tournamentExp = tournamentExp;
	}

	public int[] getSkillId() {
		return skillId;
	}

	public void setSkillId(int[] skillId) {
		this.skillId = skillId;
	}

	public int[] getMatchLevel() {
		return matchLevel;
	}

	public void setMatchLevel(int[] matchLevel) {
		this.matchLevel = matchLevel;
	}

	public int[] getMatchscore() {
		return matchscore;
	}

	public void setMatchscore(int[] matchscore) {
		this.matchscore = matchscore;
	}

	public int[] getJoinTimes() {
		return joinTimes;
	}

	public void setJoinTimes(int[] joinTimes) {
		this.joinTimes = joinTimes;
	}

	public int[] getWinTimes() {
		return winTimes;
	}

	public void setWinTimes(int[] winTimes) {
		this.winTimes = winTimes;
	}

	public int[] getContinuousWinTimes() {
		return continuousWinTimes;
	}

	public void setContinuousWinTimes(int[] continuousWinTimes) {
		this.continuousWinTimes = continuousWinTimes;
	}

	public int[] getAssist() {
		return assist;
	}

	/**
	 * Like every setter here, this is a bare assignment, so passing null clears assist.
	 */
	public void setAssist(int[] assist) {
		this.assist = assist;
	}
}
