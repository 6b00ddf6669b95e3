/*
 * Carries two int arrays, player item ids and item ids. Both are kept as references, and no length
 * check links them.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class RemoveHouseItemCache extends AbstractData {
	private int[] playerItemId;
	private int[] itemId;

	/**
	 * Supplies the session id and serial along with this class's two byte constants.
	 */
	public RemoveHouseItemCache(int sessionId, int serial) {
		super((byte) 84, (byte) 128, sessionId, serial);
	}

	public RemoveHouseItemCache() {
		super((byte) 84, (byte) 128);
	}

	public int[] getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int[] playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}
}
