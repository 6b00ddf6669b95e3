/*
 * Holds eight arrays, seven of int and one of String, under the byte pair 120 and 113 given to the
 * inherited base, with one plain getter and setter per field.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class ReviewedOk extends AbstractData {
	/**
	 * Each array field stays null until its setter runs. Each setter keeps the caller's array
	 * reference rather than a copy, so later edits by the caller show through the getter.
	 */
	private int[] faceId;
	private int[] fighte;
	private int[] headId;
	private int[] level;
	private int[] outTeamNum;
	private int[] playerId;
	private String[] playerName;
	private int[] sex;

	/**
	 * Both constructors pass the same byte pair; only this one also forwards session id and
	 * serial.
	 */
	public ReviewedOk(int sessionId, int serial) {
		super((byte) 120, (byte) 113, sessionId, serial);
	}

	public ReviewedOk() {
		super((byte) 120, (byte) 113);
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getFighte() {
		return fighte;
	}

	public void setFighte(int[] fighte) {
		this.fighte = fighte;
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

	public int[] getOutTeamNum() {
		return outTeamNum;
	}

	public void setOutTeamNum(int[] outTeamNum) {
		this.outTeamNum = outTeamNum;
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

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}
}
