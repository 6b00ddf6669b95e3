/*
 * Holds two int ids for an AbstractData message coded 70 and 136, which wraps to the byte -120.
 * Its fields match those of Pass and QuitBattle, and both read 0 until set.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class StartNewTimer extends AbstractData {
	private int battleId;
	private int playerId;

	public StartNewTimer(int sessionId, int serial) {
		super((byte) 70, (byte) 136, sessionId, serial);
	}

	public StartNewTimer() {
		super((byte) 70, (byte) 136);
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
