/*
 * Message under byte pair 70, 108 whose only field is an int battleId, which is 0 until
 * setBattleId is called.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class BuffChange extends AbstractData {
	private int battleId;

	public BuffChange(int sessionId, int serial) {
		super((byte) 70, (byte) 108, sessionId, serial);
	}

	public BuffChange() {
		super((byte) 70, (byte) 108);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}
}
