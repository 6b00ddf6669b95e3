/*
 * Carries only a battleId, and passes the pair (70, 126) to AbstractData.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class NearAttack extends AbstractData {
	private int battleId;

	public NearAttack(int sessionId, int serial) {
		super((byte) 70, (byte) 126, sessionId, serial);
	}

	public NearAttack() {
		super((byte) 70, (byte) 126);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}
}
