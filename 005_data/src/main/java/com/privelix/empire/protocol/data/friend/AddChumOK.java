/*
 * Holds player ids and one result byte each, as two arrays; the constructors pass the bytes 27 and
 * 61 to AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class AddChumOK extends AbstractData {
	private int[] playerId;
	private byte[] result;

	public AddChumOK(int sessionId, int serial) {
		super((byte) 27, (byte) 61, sessionId, serial);
	}

	public AddChumOK() {
		super((byte) 27, (byte) 61);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public byte[] getResult() {
		return result;
	}

	public void setResult(byte[] result) {
		this.result = result;
	}
}
