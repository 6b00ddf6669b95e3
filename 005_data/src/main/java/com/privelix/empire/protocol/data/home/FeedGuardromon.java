/*
 * Carries one item id and a count as single ints, both 0 until set, under the byte pair 26 and 69.
 * Nothing here rejects a zero or negative count.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class FeedGuardromon extends AbstractData {
	private int itemId;
	private int num;

	public FeedGuardromon(int sessionId, int serial) {
		super((byte) 26, (byte) 69, sessionId, serial);
	}

	public FeedGuardromon() {
		super((byte) 26, (byte) 69);
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
