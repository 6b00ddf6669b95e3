/*
 * Carries two int arrays, playerItemId and itemId, names it shares with AddItemCache, under the
 * pair 102 and 23; both are stored without copying or length checks.
 */
package com.privelix.empire.protocol.data.cache;

import com.privelix.protocol.data.AbstractData;

public class RemoveItemCache extends AbstractData {
	private int[] playerItemId;
	private int[] itemId;

	public RemoveItemCache(int sessionId, int serial) {
		super((byte) 102, (byte) 23, sessionId, serial);
	}

	public RemoveItemCache() {
		super((byte) 102, (byte) 23);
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
