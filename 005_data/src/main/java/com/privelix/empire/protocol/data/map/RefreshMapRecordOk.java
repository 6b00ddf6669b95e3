/*
 * Returns a set of player entries as eight arrays, under the byte pair 99 and 60 for AbstractData.
 * The class neither validates nor copies, so each array is exactly what the last setter call
 * supplied.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class RefreshMapRecordOk extends AbstractData {
	/**
	 * id and playerId are distinct fields with separate accessors, so setting one leaves the other
	 * untouched.
	 */
	private int[] id;
	private int[] faceId;
	private int[] headId;
	/**
	 * name is the only String array, and an unset one reads as null rather than as an empty array.
	 */
	private String[] name;
	private int[] level;
	private int[] playerId;
	private int[] sex;
	private int[] colour;

	public RefreshMapRecordOk(int sessionId, int serial) {
		super((byte) 99, (byte) 60, sessionId, serial);
	}

	public RefreshMapRecordOk() {
		super((byte) 99, (byte) 60);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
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

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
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
}
