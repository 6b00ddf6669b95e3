/*
 * Holds two int ids for an AbstractData message coded 70 and 132, which wraps to -124. It has the
 * same fields as Pass and differs from it only in the second code.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class QuitBattle extends AbstractData {
	private int battleId;
	private int playerId;

	public QuitBattle(int sessionId, int serial) {
		super((byte) 70, (byte) 132, sessionId, serial);
	}

	public QuitBattle() {
		super((byte) 70, (byte) 132);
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
