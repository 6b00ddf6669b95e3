/*
 * Pure data holder with no checks: every field starts as 0 or null, each setter stores the
 * reference it is given and each getter hands that same array back, so changing an array after
 * setting it, or one obtained from a getter, changes the record.
 */
package com.privelix.empire.battle.bean;

/**
 * Replay record of one finished battle: per-fighter arrays in the same index order, and the battle's messages.
 */
public class BattleRecord {

	/**
	 * mapId, channel, numMode, battleType and wincamp describe the battle as a whole; the arrays
	 * below hold one entry per fighter.
	 */
	private int mapId;
	private int channel;
	private int numMode;
	private int battleType;
	private int wincamp;
	/**
	 * Nothing here keeps the per-fighter arrays the same length; code that fills a record must set
	 * them together so index i names one fighter in each.
	 */
	private int[] playerId;
	private String[] playerName;
	private int[] camp;
	private int[] level;
	private int[] sex;
	private int[] headId;
	private int[] faceId;
	private int[] colour;
	private int[] fight;
	/**
	 * These are int arrays, while Combat keeps HP as long, so an HP above Integer.MAX_VALUE has to
	 * be narrowed before it fits here.
	 */
	private int[] allHp;
	private int[] nowHp;
	private int[] state;
	/**
	 * Stored as an int per fighter rather than the boolean Combat uses.
	 */
	private int[] robot;
	private int[] tournamentLevel;
	/**
	 * The battle's messages as strings; null until set, like every array here.
	 */
	private String[] dataMes;

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getNumMode() {
		return numMode;
	}

	public void setNumMode(int numMode) {
		this.numMode = numMode;
	}

	public int getBattleType() {
		return battleType;
	}

	public void setBattleType(int battleType) {
		this.battleType = battleType;
	}

	public int getWincamp() {
		return wincamp;
	}

	public void setWincamp(int wincamp) {
		this.wincamp = wincamp;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getCamp() {
		return camp;
	}

	public void setCamp(int[] camp) {
		this.camp = camp;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getFight() {
		return fight;
	}

	public void setFight(int[] fight) {
		this.fight = fight;
	}

	public int[] getAllHp() {
		return allHp;
	}

	public void setAllHp(int[] allHp) {
		this.allHp = allHp;
	}

	public int[] getNowHp() {
		return nowHp;
	}

	public void setNowHp(int[] nowHp) {
		this.nowHp = nowHp;
	}

	public int[] getState() {
		return state;
	}

	public void setState(int[] state) {
		this.state = state;
	}

	public int[] getRobot() {
		return robot;
	}

	public void setRobot(int[] robot) {
		this.robot = robot;
	}

	public int[] getTournamentLevel() {
		return tournamentLevel;
	}

	public void setTournamentLevel(int[] tournamentLevel) {
		this.tournamentLevel = tournamentLevel;
	}

	public String[] getDataMes() {
		return dataMes;
	}

	public void setDataMes(String[] dataMes) {
		this.dataMes = dataMes;
	}
}
