/*
 * Holds three ints and two int arrays for an AbstractData message coded 70 and 164.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class UpdateMedal extends AbstractData {
	private int battleId;
	/**
	 * campCount is a separate int. The class never compares it with the length of campId or
	 * campMedalNum, and setting one does not change the other.
	 */
	private int campCount;
	private int[] campId;
	private int[] campMedalNum;
	private int playerId;

	public UpdateMedal(int sessionId, int serial) {
		// 164 wraps to the byte -92.
		super((byte) 70, (byte) 164, sessionId, serial);
	}

	public UpdateMedal() {
		super((byte) 70, (byte) 164);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getCampCount() {
		return campCount;
	}

	public void setCampCount(int campCount) {
		this.campCount = campCount;
	}

	public int[] getCampId() {
		return campId;
	}

	public void setCampId(int[] campId) {
		this.campId = campId;
	}

	public int[] getCampMedalNum() {
		return campMedalNum;
	}

	public void setCampMedalNum(int[] campMedalNum) {
		this.campMedalNum = campMedalNum;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
