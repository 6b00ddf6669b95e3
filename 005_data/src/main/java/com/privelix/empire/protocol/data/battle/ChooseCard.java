/*
 * Message under byte pair 70, 111 whose only field is an int battleId, which is 0 until
 * setBattleId is called.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class ChooseCard extends AbstractData {
	private int battleId;

	public ChooseCard(int sessionId, int serial) {
		super((byte) 70, (byte) 111, sessionId, serial);
	}

	public ChooseCard() {
		super((byte) 70, (byte) 111);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}
}
