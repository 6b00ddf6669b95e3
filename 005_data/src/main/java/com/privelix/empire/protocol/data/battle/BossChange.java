/*
 * Message under byte pair 70, 107 whose only field is an int battleId, which is 0 until
 * setBattleId is called.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class BossChange extends AbstractData {
	private int battleId;

	public BossChange(int sessionId, int serial) {
		super((byte) 70, (byte) 107, sessionId, serial);
	}

	public BossChange() {
		super((byte) 70, (byte) 107);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}
}
