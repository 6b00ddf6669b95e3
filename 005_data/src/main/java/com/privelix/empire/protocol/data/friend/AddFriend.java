/*
 * Holds one int array of player ids, null until set; the constructors pass the bytes 27 and 62 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class AddFriend extends AbstractData {
	private int[] playerId;

	public AddFriend(int sessionId, int serial) {
		super((byte) 27, (byte) 62, sessionId, serial);
	}

	public AddFriend() {
		super((byte) 27, (byte) 62);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
}
