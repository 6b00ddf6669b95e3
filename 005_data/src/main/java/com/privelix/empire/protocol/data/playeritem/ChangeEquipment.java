/*
 * Message under module 94, command 21, holding player item ids in one int array that is stored and
 * returned by reference and is null until set.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

public class ChangeEquipment extends AbstractData {
	private int[] playerItemId;

	public ChangeEquipment(int sessionId, int serial) {
		super((byte) 94, (byte) 21, sessionId, serial);
	}

	public ChangeEquipment() {
		super((byte) 94, (byte) 21);
	}

	public int[] getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int[] playerItemId) {
		this.playerItemId = playerItemId;
	}
}
