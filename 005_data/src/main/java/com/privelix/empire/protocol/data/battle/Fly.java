/*
 * Carries only a battleId, and passes the pair (70, 122) to AbstractData.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class Fly extends AbstractData {
	private int battleId;

	public Fly(int sessionId, int serial) {
		super((byte) 70, (byte) 122, sessionId, serial);
	}

	public Fly() {
		super((byte) 70, (byte) 122);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}
}
