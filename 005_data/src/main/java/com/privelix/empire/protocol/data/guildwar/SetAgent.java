/*
 * Carries three plain ints over AbstractData under the pair 125, 47; each reads 0 until set, and
 * this class puts no range on them, so any int value passes through.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class SetAgent extends AbstractData {
	private int index;
	private int playerId;
	private int operation;

	public SetAgent(int sessionId, int serial) {
		super((byte) 125, (byte) 47, sessionId, serial);
	}

	public SetAgent() {
		super((byte) 125, (byte) 47);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getOperation() {
		return operation;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}
}
