/*
 * Friend message with code pair 27/79 holding one player id, which reads as 0 until setPlayerId is
 * called.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class SearchFriendOK extends AbstractData {
	private int playerId;

	public SearchFriendOK(int sessionId, int serial) {
		super((byte) 27, (byte) 79, sessionId, serial);
	}

	public SearchFriendOK() {
		super((byte) 27, (byte) 79);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
