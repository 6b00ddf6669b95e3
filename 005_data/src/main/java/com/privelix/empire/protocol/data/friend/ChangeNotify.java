/*
 * Holds one int array of player ids, null until set; the constructors pass the bytes 27 and 66 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class ChangeNotify extends AbstractData {
	private int[] playerId;

	public ChangeNotify(int sessionId, int serial) {
		super((byte) 27, (byte) 66, sessionId, serial);
	}

	public ChangeNotify() {
		super((byte) 27, (byte) 66);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
}
