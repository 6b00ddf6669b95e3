/*
 * Holds two int ids for an AbstractData message coded 70 and 129, and both read 0 until set.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class Pass extends AbstractData {
	private int battleId;
	private int playerId;

	public Pass(int sessionId, int serial) {
		// (byte) 129 wraps to -127.
		super((byte) 70, (byte) 129, sessionId, serial);
	}

	public Pass() {
		super((byte) 70, (byte) 129);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
