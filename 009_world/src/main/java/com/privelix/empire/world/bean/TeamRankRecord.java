/*
 * Unmapped record of a team ranking result. It holds an id, a creation time as a long, and
 * per-player arrays for ids, names, levels, head and face ids, fight values, sex, colour, camp and
 * record strings.
 */
package com.privelix.empire.world.bean;

public class TeamRankRecord {

	private int id;
	/**
	 * The arrays are set one at a time with no length check, so code that reads index i across
	 * them must keep every array the same length and order. Getters return the stored arrays
	 * themselves, so writing into a returned array changes this record.
	 */
	private int[] playerId;
	private String[] playerName;
	private int[] level;
	private int[] headId;
	private int[] faceId;
	private int[] fight;
	private int[] sex;
	private int[] colour;
	private String[] recordStr;
	private long createTime;
	private int[] camp;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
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

	public int[] getFight() {
		return fight;
	}

	public void setFight(int[] fight) {
		this.fight = fight;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public String[] getRecordStr() {
		return recordStr;
	}

	public void setRecordStr(String[] recordStr) {
		this.recordStr = recordStr;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int[] getCamp() {
		return camp;
	}

	public void setCamp(int[] camp) {
		this.camp = camp;
	}
}
