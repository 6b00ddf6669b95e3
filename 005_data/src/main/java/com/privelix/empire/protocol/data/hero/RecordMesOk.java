/*
 * Carries a per-player list over AbstractData under the pair 120, 112: one mvp int and nine
 * parallel arrays, with name as String[] and the rest int[], and with teamId and camp given per
 * player. Arrays are kept by reference, read null until set, and are not length-checked against
 * each other.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class RecordMesOk extends AbstractData {
	/**
	 * mvp is a single int apart from the arrays; it reads 0 when never set, and nothing here
	 * checks that it matches an entry in playerId.
	 */
	private int mvp;
	private int[] playerId;
	private int[] faceId;
	private int[] headId;
	private String[] name;
	private int[] sex;
	private int[] camp;
	private int[] teamId;
	private int[] level;
	private int[] colour;

	public RecordMesOk(int sessionId, int serial) {
		super((byte) 120, (byte) 112, sessionId, serial);
	}

	public RecordMesOk() {
		super((byte) 120, (byte) 112);
	}

	public int getMvp() {
		return mvp;
	}

	public void setMvp(int mvp) {
		this.mvp = mvp;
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

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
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

	public int[] getTeamId() {
		return teamId;
	}

	public void setTeamId(int[] teamId) {
		this.teamId = teamId;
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
}
