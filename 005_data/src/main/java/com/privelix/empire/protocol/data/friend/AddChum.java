/*
 * Holds one int array of player ids, null until set; the constructors pass the bytes 27 and 60 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class AddChum extends AbstractData {
	private int[] playerId;

	public AddChum(int sessionId, int serial) {
		super((byte) 27, (byte) 60, sessionId, serial);
	}

	public AddChum() {
		super((byte) 27, (byte) 60);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
}
