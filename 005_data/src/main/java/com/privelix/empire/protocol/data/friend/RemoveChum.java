/*
 * Friend message with code pair 27/76 naming a single player by int id; only the first constructor
 * also passes sessionId and serial to AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class RemoveChum extends AbstractData {
	private int playerId;

	public RemoveChum(int sessionId, int serial) {
		super((byte) 27, (byte) 76, sessionId, serial);
	}

	public RemoveChum() {
		super((byte) 27, (byte) 76);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
