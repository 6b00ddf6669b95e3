/*
 * Carries an item id and a count, both ints that read 0 until set, and passes the byte pair 12 and
 * 108 to AbstractData.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

public class Sales extends AbstractData {
	private int itemId;
	private int quality;

	/**
	 * This constructor also hands sessionId and serial to AbstractData.
	 */
	public Sales(int sessionId, int serial) {
		super((byte) 12, (byte) 108, sessionId, serial);
	}

	public Sales() {
		super((byte) 12, (byte) 108);
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}
}
