/*
 * Message under byte pair 70, 110 carrying three ints, battleId, playerId and angryValue, each 0
 * until its setter runs.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class ChangeAngryValue extends AbstractData {
	private int battleId;
	private int playerId;
	/**
	 * A plain int with no bounds check, so negative values and any value up to Integer.MAX_VALUE
	 * are stored as given.
	 */
	private int angryValue;

	public ChangeAngryValue(int sessionId, int serial) {
		super((byte) 70, (byte) 110, sessionId, serial);
	}

	public ChangeAngryValue() {
		super((byte) 70, (byte) 110);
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

	public int getAngryValue() {
		return angryValue;
	}

	public void setAngryValue(int angryValue) {
		this.angryValue = angryValue;
	}
}
