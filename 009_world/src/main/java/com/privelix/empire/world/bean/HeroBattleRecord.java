/*
 * Plain holder for one hero battle record. Team-level values (team ids and names, the winning team
 * id, a schedule value) sit beside per-player arrays of id, face, head, name, sex, camp, level,
 * colour and fight, plus a record string and a creation time. The class has no logic. All arrays
 * are stored and returned by reference, without copies or length checks.
 */
package com.privelix.empire.world.bean;

public class HeroBattleRecord {

	private int id;
	private int[] teamId;
	/**
	 * winTeamId holds a plain value; no check here makes it equal one of the teamId entries.
	 */
	private int winTeamId;
	private int schedule;
	private int[] playerId;
	private int[] faceId;
	private int[] headId;
	private String[] playerName;
	private int[] sex;
	private int[] camp;
	private int[] level;
	private int[] colour;
	/**
	 * recordStr is kept as one opaque string and is not parsed in this class.
	 */
	private String recordStr;
	/**
	 * createTime is a long that stays 0 until set. No clock is read here, unlike Mail's sendTime
	 * default.
	 */
	private long createTime;
	private int[] fight;
	private String[] teamName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int[] getTeamId() {
		return teamId;
	}

	public void setTeamId(int[] teamId) {
		this.teamId = teamId;
	}

	public int getWinTeamId() {
		return winTeamId;
	}

	public void setWinTeamId(int winTeamId) {
		this.winTeamId = winTeamId;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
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

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public String getRecordStr() {
		return recordStr;
	}

	public void setRecordStr(String recordStr) {
		this.recordStr = recordStr;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int[] getFight() {
		return fight;
	}

	public void setFight(int[] fight) {
		this.fight = fight;
	}

	public String[] getTeamName() {
		return teamName;
	}

	public void setTeamName(String[] teamName) {
		this.teamName = teamName;
	}
}
