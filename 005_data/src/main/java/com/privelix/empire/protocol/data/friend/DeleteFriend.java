/*
 * Holds one int array of player ids, null until set; the constructors pass the bytes 27 and 67 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class DeleteFriend extends AbstractData {
	private int[] playerId;

	public DeleteFriend(int sessionId, int serial) {
		super((byte) 27, (byte) 67, sessionId, serial);
	}

	public DeleteFriend() {
		super((byte) 27, (byte) 67);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
}
