/*
 * Carries an operation code and an index, both bytes, along with an int time and a target player
 * id.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class OperationToPlayer extends AbstractData {
	private byte operation;
	/**
	 * Because this is a byte, an index above 127 must be cast by the caller and wraps to a
	 * negative value.
	 */
	private byte index;
	private int operationTime;
	private int playerId;

	public OperationToPlayer(int sessionId, int serial) {
		super((byte) 84, (byte) 124, sessionId, serial);
	}

	public OperationToPlayer() {
		super((byte) 84, (byte) 124);
	}

	public byte getOperation() {
		return operation;
	}

	public void setOperation(byte operation) {
		this.operation = operation;
	}

	public byte getIndex() {
		return index;
	}

	public void setIndex(byte index) {
		this.index = index;
	}

	public int getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(int operationTime) {
		this.operationTime = operationTime;
	}

	public int getPlayerId() {
		return playerId;
	}

	/**
	 * Takes the player id as a plain int, and nothing here checks it.
	 */
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
