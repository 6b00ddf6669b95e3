/*
 * Message under byte pair 70, 117 with two int fields, battleId and playerId, set and read through
 * plain accessors. Unset fields read 0.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CrossPlayerLost extends AbstractData {
	private int battleId;
	private int playerId;

	public CrossPlayerLost(int sessionId, int serial) {
		super((byte) 70, (byte) 117, sessionId, serial);
	}

	public CrossPlayerLost() {
		super((byte) 70, (byte) 117);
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
