/*
 * Holds a record list under AbstractData pair (60, 123): ten arrays of ints or strings describing
 * players and records, plus one scalar recordType for the whole list. Each array is kept as the
 * reference passed to its setter and returned as is. Changing that array after setting it
 * therefore changes what this object holds.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class AllRecordOk extends AbstractData {
	private int[] faceId;
	private int[] fight;
	private int[] headId;
	private int[] level;
	private String[] playerName;
	private int[] playerId;
	/**
	 * Sex is an int array here, unlike the byte array used in GetFireworkRankOk, so copying
	 * between the two needs a widening or narrowing step.
	 */
	private int[] sex;
	private int[] recordId;
	private int[] num;
	private int[] colour;
	/**
	 * recordType is one value for the whole message, not one per entry; it reads 0 until set.
	 */
	private int recordType;

	public AllRecordOk(int sessionId, int serial) {
		super((byte) 60, (byte) 123, sessionId, serial);
	}

	public AllRecordOk() {
		super((byte) 60, (byte) 123);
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

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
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

	public int[] getRecordId() {
		return recordId;
	}

	public void setRecordId(int[] recordId) {
		this.recordId = recordId;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
}
