/*
 * Describes a room on entry under AbstractData pair (60, 119). It holds twelve scalar room fields,
 * six more single strings and 28 arrays, each written through its setter and read back through its
 * getter with no copying, validation or cross-field check. The writer decides every array length.
 * A reader that indexes playerId, playerName, playerLevel and the other arrays by one position
 * relies on the writer having filled them to equal length, since nothing here enforces it.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class EnterRoomOk extends AbstractData {
	private int roomId;
	private int battleMode;
	/**
	 * pet is a string array declared among the scalar room fields; it is set and read whole like
	 * the other arrays.
	 */
	private String[] pet;
	private int roomChannel;
	private int roomStatus;
	private int playerNumMode;
	private int schedule;
	private int mapId;
	private int wnersId;
	private int startMode;
	private String roomName;
	/**
	 * The password is called roomPassword here, while CreateRoom, BeInvite, CrossInvite and
	 * CrossUpdateRoom call it passWord. Copying between them needs an explicit setter call, not a
	 * match by name.
	 */
	private String roomPassword;
	/**
	 * playerNum is set independently of the arrays. Nothing updates it when an array is replaced,
	 * so it can differ from their lengths.
	 */
	private int playerNum;
	/**
	 * seatUsed and playerReady are primitive boolean arrays, so a freshly created array used to
	 * fill them starts with every entry false.
	 */
	private boolean[] seatUsed;
	private int[] playerId;
	private int[] serviceId;
	private String[] playerName;
	private int[] playerLevel;
	private boolean[] playerReady;
	/**
	 * playerSex and vipLevel are int arrays here. GetFireworkRankOk keeps sex and VIP level as
	 * byte arrays, and BuySuccess keeps a single byte VIP level. Copying from this class into
	 * those needs a narrowing cast, which wraps any value above 127.
	 */
	private int[] playerSex;
	private int[] playerEquipment;
	/**
	 * extranInfo and title are string arrays whose entries may be null; nothing here parses or
	 * checks them.
	 */
	private String[] extranInfo;
	private int[] playerEquipmentLevel;
	private int[] vipLevel;
	private String[] title;
	private int[] fighting;
	/**
	 * tournamentLevel, winNum, playNum and tournamentExp are separate int arrays, and nothing here
	 * derives values from them. A ratio such as winNum 3 to playNum 12, giving 0.25, must be
	 * computed by the reader, which must also handle playNum 0.
	 */
	private int[] tournamentLevel;
	private int[] winNum;
	private int[] playNum;
	private int[] tournamentExp;
	/**
	 * url holds strings per entry with no format check; any text, including null, is stored as
	 * given.
	 */
	private String[] url;
	/**
	 * teamId and teamName are separate arrays. An id is linked to a name only by the index the
	 * writer uses for both.
	 */
	private int[] teamId;
	private String[] teamName;
	/**
	 * bodyColour and headColour are int arrays, the same element type as the colour array in
	 * AllRecordOk.
	 */
	private int[] bodyColour;
	private int[] headColour;
	/**
	 * The six strings from chumStr to mentoringNum are single values for the whole message, not
	 * arrays, including the three named as numbers. A count held in chumNum arrives as text:
	 * Integer.parseInt("3") gives 3, while a null or non-numeric value throws
	 * NumberFormatException.
	 */
	private String chumStr;
	private String coupleStr;
	private String mentoringStr;
	private String chumNum;
	private String coupleNum;
	private String mentoringNum;
	/**
	 * matchLevel, matchscore, joinTimes, winTimes and continuousWinTimes are five more int arrays
	 * declared after the single strings. The score accessors are spelled getMatchscore and
	 * setMatchscore, with a lowercase s.
	 */
	private int[] matchLevel;
	private int[] matchscore;
	private int[] joinTimes;
	private int[] winTimes;
	private int[] continuousWinTimes;

	/**
	 * Both constructors pass the same pair (60, 119). This one also hands the session id and
	 * serial to AbstractData, while the no-argument form passes only the pair.
	 */
	public EnterRoomOk(int sessionId, int serial) {
		super((byte) 60, (byte) 119, sessionId, serial);
	}

	public EnterRoomOk() {
		super((byte) 60, (byte) 119);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int battleMode) {
		this.battleMode = battleMode;
	}

	public String[] getPet() {
		return pet;
	}

	public void setPet(String[] pet) {
		this.pet = pet;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}

	public int getRoomStatus() {
		return roomStatus;
	}

	public void setRoomStatus(int roomStatus) {
		this.roomStatus = roomStatus;
	}

	public int getPlayerNumMode() {
		return playerNumMode;
	}

	public void setPlayerNumMode(int playerNumMode) {
		this.playerNumMode = playerNumMode;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getWnersId() {
		return wnersId;
	}

	public void setWnersId(int wnersId) {
		this.wnersId = wnersId;
	}

	public int getStartMode() {
		return startMode;
	}

	public void setStartMode(int startMode) {
		this.startMode = startMode;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getRoomPassword() {
		return roomPassword;
	}

	public void setRoomPassword(String roomPassword) {
		this.roomPassword = roomPassword;
	}

	public int getPlayerNum() {
		return playerNum;
	}

	public void setPlayerNum(int playerNum) {
		this.playerNum = playerNum;
	}

	public boolean[] getSeatUsed() {
		return seatUsed;
	}

	/**
	 * Stores the caller's array itself, so flipping an entry in that array afterwards changes what
	 * getSeatUsed returns.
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

	/**
	 * Like every setter here, this replaces the whole array reference. To change one player's
	 * level, a caller must edit the array returned by getPlayerLevel or pass in a new array.
	 */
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

	public int[] getPlayerEquipment() {
		return playerEquipment;
	}

	public void setPlayerEquipment(int[] playerEquipment) {
		this.playerEquipment = playerEquipment;
	}

	public String[] getExtranInfo() {
		return extranInfo;
	}

	public void setExtranInfo(String[] extranInfo) {
		this.extranInfo = extranInfo;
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

	public String[] getTitle() {
		return title;
	}

	public void setTitle(String[] title) {
		this.title = title;
	}

	public int[] getFighting() {
		return fighting;
	}

	public void setFighting(int[] fighting) {
		this.fighting = fighting;
	}

	public int[] getTournamentLevel() {
		return tournamentLevel;
	}

	public void setTournamentLevel(int[] tournamentLevel) {
		this.tournamentLevel = tournamentLevel;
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

	/**
	 * Any int is accepted, including negatives or 0; the field reads null until set, so a reader
	 * must check for null before indexing.
	 */
	public void setTournamentExp(int[] tournamentExp) {
		this.tournamentExp = tournamentExp;
	}

	public String[] getUrl() {
		return url;
	}

	public void setUrl(String[] url) {
		this.url = url;
	}

	public int[] getTeamId() {
		return teamId;
	}

	public void setTeamId(int[] teamId) {
		this.teamId = teamId;
	}

	public String[] getTeamName() {
		return teamName;
	}

	public void setTeamName(String[] teamName) {
		this.teamName = teamName;
	}

	public int[] getBodyColour() {
		return bodyColour;
	}

	public void setBodyColour(int[] bodyColour) {
		this.bodyColour = bodyColour;
	}

	public int[] getHeadColour() {
		return headColour;
	}

	public void setHeadColour(int[] headColour) {
		this.headColour = headColour;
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

	public int[] getMatchLevel() {
		return matchLevel;
	}

	/**
	 * Reads null until set, like every array field in this class, even when the other arrays have
	 * been filled.
	 */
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

	/**
	 * Last of the array setters; like the others, it keeps the given reference and does not
	 * compare its length with playerId or any other array.
	 */
	public void setContinuousWinTimes(int[] continuousWinTimes) {
		this.continuousWinTimes = continuousWinTimes;
	}
}
