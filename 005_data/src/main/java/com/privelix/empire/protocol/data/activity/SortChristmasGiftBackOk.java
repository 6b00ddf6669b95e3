/*
 * Holds two int arrays, itemId and itemNum, passing 107, 168 to AbstractData, with no factory and
 * no checks, set only through their setters, which keep the references.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class SortChristmasGiftBackOk extends AbstractData {
	private int[] itemId;
	private int[] itemNum;

	public SortChristmasGiftBackOk(int sessionId, int serial) {
		super((byte) 107, (byte) 168, sessionId, serial);
	}

	public SortChristmasGiftBackOk() {
		super((byte) 107, (byte) 168);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}
}
