/*
 * Friend message with code pair 27/74 holding one operation-type byte and a list of player ids;
 * until the setters run, operType is 0 and playerId is null.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class Operation extends AbstractData {
	private byte operType;
	private int[] playerId;

	public Operation(int sessionId, int serial) {
		super((byte) 27, (byte) 74, sessionId, serial);
	}

	public Operation() {
		super((byte) 27, (byte) 74);
	}

	public byte getOperType() {
		return operType;
	}

	public void setOperType(byte operType) {
		this.operType = operType;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Keeps the caller's array itself rather than a copy, so later changes the caller makes show
	 * up in this message.
	 */
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
}
