/*
 * Holds four int ids for an AbstractData message coded 70 and 128. They are read and written
 * through plain accessors that do no checks.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class OutOfScene extends AbstractData {
	private int battleId;
	private int playerId;
	private int currentId;
	private int operationId;

	public OutOfScene(int sessionId, int serial) {
		// 128 is one past the top of the byte range, so the cast yields -128, the smallest byte
		// value.
		super((byte) 70, (byte) 128, sessionId, serial);
	}

	public OutOfScene() {
		super((byte) 70, (byte) 128);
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

	public int getCurrentId() {
		return currentId;
	}

	public void setCurrentId(int currentId) {
		this.currentId = currentId;
	}

	public int getOperationId() {
		return operationId;
	}

	public void setOperationId(int operationId) {
		this.operationId = operationId;
	}
}
