/*
 * Message under byte pair 70, 112 with the same two int fields as several other battle messages
 * here, battleId and playerId, both 0 by default.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CrossBattleShake extends AbstractData {

	private int battleId;
	private int playerId;

	public CrossBattleShake(int sessionId, int serial) {
		super((byte) 70, (byte) 112, sessionId, serial);
	}

	public CrossBattleShake() {
		super((byte) 70, (byte) 112);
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
