/*
 * Carries an applicant list over AbstractData under the pair 120, 101 as ten parallel arrays: one
 * String[] of player names and nine int[]. Each array is stored and returned by reference and
 * stays null until set. No code here checks that the ten lengths agree, so indexing one array by
 * another's length throws ArrayIndexOutOfBoundsException when they differ.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class GetApplyListOk extends AbstractData {
	private int[] faceId;
	private int[] fighte;
	private int[] headId;
	private int[] level;
	private int[] outTeamNum;
	private int[] playerId;
	private String[] playerName;
	private int[] sex;
	private int[] vip;
	private int[] colour;

	/**
	 * Both constructors pass 120, 101; this one also forwards sessionId and serial.
	 */
	public GetApplyListOk(int sessionId, int serial) {
		super((byte) 120, (byte) 101, sessionId, serial);
	}

	public GetApplyListOk() {
		super((byte) 120, (byte) 101);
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

	public int[] getVip() {
		return vip;
	}

	public void setVip(int[] vip) {
		this.vip = vip;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}
}
