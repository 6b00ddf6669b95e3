/*
 * Carries two arrays, playerItemId and data, under the pair 102 and 19; the int ids and String
 * data are stored by reference, with no check that the arrays have the same length.
 */
package com.privelix.empire.protocol.data.cache;

import com.privelix.protocol.data.AbstractData;

public class BatchPlayerItemCache extends AbstractData {
	private int[] playerItemId;
	private String[] data;

	public BatchPlayerItemCache(int sessionId, int serial) {
		super((byte) 102, (byte) 19, sessionId, serial);
	}

	public BatchPlayerItemCache() {
		super((byte) 102, (byte) 19);
	}

	public int[] getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int[] playerItemId) {
		this.playerItemId = playerItemId;
	}

	public String[] getData() {
		return data;
	}

	public void setData(String[] data) {
		this.data = data;
	}
}
