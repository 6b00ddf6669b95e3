/*
 * Message under byte pair 70, 114 carrying an int battleId and an int playerId through plain
 * accessors. It holds no other state, and both fields are 0 until set.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CrossFromBackGround extends AbstractData {
	private int battleId;
	private int playerId;

	public CrossFromBackGround(int sessionId, int serial) {
		super((byte) 70, (byte) 114, sessionId, serial);
	}

	public CrossFromBackGround() {
		super((byte) 70, (byte) 114);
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
