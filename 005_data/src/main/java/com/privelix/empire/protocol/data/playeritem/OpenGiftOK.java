/*
 * Gift result under module 94, command 26. itemId and count are separate arrays, which a reader
 * matching them by index needs to be equal in length, and fashionCount is a single int apart from
 * them.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

public class OpenGiftOK extends AbstractData {
	private int[] itemId;
	private int[] count;
	private int fashionCount;

	public OpenGiftOK(int sessionId, int serial) {
		super((byte) 94, (byte) 26, sessionId, serial);
	}

	public OpenGiftOK() {
		super((byte) 94, (byte) 26);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}

	public int getFashionCount() {
		return fashionCount;
	}

	public void setFashionCount(int fashionCount) {
		this.fashionCount = fashionCount;
	}
}
