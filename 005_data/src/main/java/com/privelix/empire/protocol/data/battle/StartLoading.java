/*
 * Holds one int id for an AbstractData message coded 70 and 135, which the byte cast stores as
 * -121.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class StartLoading extends AbstractData {
	private int battleId;

	public StartLoading(int sessionId, int serial) {
		super((byte) 70, (byte) 135, sessionId, serial);
	}

	public StartLoading() {
		super((byte) 70, (byte) 135);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}
}
