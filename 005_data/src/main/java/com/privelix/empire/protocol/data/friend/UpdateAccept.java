/*
 * Friend message with code pair 27/82 carrying an int named date and one player id; both are 0
 * until set.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class UpdateAccept extends AbstractData {
	/**
	 * Held as a plain int; the class does no conversion or range check on it.
	 */
	private int date;
	private int playerId;

	public UpdateAccept(int sessionId, int serial) {
		super((byte) 27, (byte) 82, sessionId, serial);
	}

	public UpdateAccept() {
		super((byte) 27, (byte) 82);
	}

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
