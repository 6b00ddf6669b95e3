/*
 * Friend message with code pair 27/77 carrying a result byte and the int id of one player; both
 * fields stay 0 until their setters are called.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class RemoveChumOK extends AbstractData {
	/**
	 * A byte, so any result code set here must lie in -128 to 127.
	 */
	private byte result;
	private int playerId;

	public RemoveChumOK(int sessionId, int serial) {
		super((byte) 27, (byte) 77, sessionId, serial);
	}

	public RemoveChumOK() {
		super((byte) 27, (byte) 77);
	}

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
