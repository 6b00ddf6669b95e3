/*
 * Reply with type 13, subtype 19 carrying a one-byte status and two item arrays, all stored
 * without checks.
 */
package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

public class BuyCommodityStatus extends AbstractData {
	/**
	 * A byte, so any status code must lie between -128 and 127.
	 */
	private byte status;
	/**
	 * Both arrays are kept as passed, not copied.
	 */
	private int[] itemIds;
	private int[] itemNums;

	public BuyCommodityStatus(int sessionId, int serial) {
		super((byte) 13, (byte) 19, sessionId, serial);
	}

	public BuyCommodityStatus() {
		super((byte) 13, (byte) 19);
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public int[] getItemIds() {
		return itemIds;
	}

	public void setItemIds(int[] itemIds) {
		this.itemIds = itemIds;
	}

	public int[] getItemNums() {
		return itemNums;
	}

	public void setItemNums(int[] itemNums) {
		this.itemNums = itemNums;
	}
}
