/*
 * Friend message with code pair 27/83 holding one player id, which is 0 until setPlayerId is
 * called.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class UpdateFriend extends AbstractData {
	private int playerId;

	public UpdateFriend(int sessionId, int serial) {
		super((byte) 27, (byte) 83, sessionId, serial);
	}

	public UpdateFriend() {
		super((byte) 27, (byte) 83);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
