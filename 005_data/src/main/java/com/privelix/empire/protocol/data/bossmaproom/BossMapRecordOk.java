/*
 * Holds eleven arrays, ten of int and one of String, for an AbstractData message coded 18 and 4,
 * and has no scalar fields. The accessors get and set whole arrays only, with no per-index access.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class BossMapRecordOk extends AbstractData {
	/**
	 * Each array is null until its setter runs. Each setter keeps the caller's array rather than
	 * copying it, so edits made through one reference show through the other.
	 */
	private int[] faceId;
	private int[] fight;
	private int[] headId;
	private int[] level;
	/**
	 * playerName is the only String array. Nothing here checks its length against the ten int
	 * arrays, so any pairing of the arrays by index rests on the code that fills them.
	 */
	private String[] playerName;
	private int[] playerId;
	private int[] sex;
	private int[] difficulty;
	private int[] recordId;
	private int[] mapId;
	private int[] colour;

	public BossMapRecordOk(int sessionId, int serial) {
		super((byte) 18, (byte) 4, sessionId, serial);
	}

	public BossMapRecordOk() {
		super((byte) 18, (byte) 4);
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

	public int[] getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int[] difficulty) {
		this.difficulty = difficulty;
	}

	public int[] getRecordId() {
		return recordId;
	}

	public void setRecordId(int[] recordId) {
		this.recordId = recordId;
	}

	public int[] getMapId() {
		return mapId;
	}

	public void setMapId(int[] mapId) {
		this.mapId = mapId;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}
}
