/*
 * Message under byte pair 70, 116 carrying only an int battleId and an int playerId. Both read 0
 * until their setters run.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CrossGuildBossDead extends AbstractData {
	private int battleId;
	private int playerId;

	public CrossGuildBossDead(int sessionId, int serial) {
		super((byte) 70, (byte) 116, sessionId, serial);
	}

	public CrossGuildBossDead() {
		super((byte) 70, (byte) 116);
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
