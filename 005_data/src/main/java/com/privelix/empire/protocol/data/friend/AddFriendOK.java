/*
 * Holds player ids with a byte result array, set separately; the constructors pass the bytes 27
 * and 63 to AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class AddFriendOK extends AbstractData {
	private int[] playerId;
	private byte[] result;

	public AddFriendOK(int sessionId, int serial) {
		super((byte) 27, (byte) 63, sessionId, serial);
	}

	public AddFriendOK() {
		super((byte) 27, (byte) 63);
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
