/*
 * Message under byte pair 70, 143 carrying a battleId and a playerId as ints through plain
 * accessors. Both read 0 when not set, so a real 0 cannot be told apart from a missing value.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class ComeBackBattleInfoOk extends AbstractData {
	private int battleId;
	private int playerId;

	public ComeBackBattleInfoOk(int sessionId, int serial) {
		super((byte) 70, (byte) 143, sessionId, serial);
	}

	public ComeBackBattleInfoOk() {
		super((byte) 70, (byte) 143);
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
