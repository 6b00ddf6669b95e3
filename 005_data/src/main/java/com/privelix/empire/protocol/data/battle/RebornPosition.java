/*
 * Holds a single int id for an AbstractData message coded 70 and 133, which the byte cast turns
 * into -123.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class RebornPosition extends AbstractData {
	private int battleId;

	public RebornPosition(int sessionId, int serial) {
		super((byte) 70, (byte) 133, sessionId, serial);
	}

	public RebornPosition() {
		super((byte) 70, (byte) 133);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}
}
