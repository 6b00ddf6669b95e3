package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * Holds int arrays itemId and count, stored by reference with no length check; the constructors
 * pass the bytes 109 and 18 to AbstractData.
 */
public class MoveAttributeOK extends AbstractData {
	private int[] itemId;
	private int[] count;

	public MoveAttributeOK(int sessionId, int serial) {
		super((byte) 109, (byte) 18, sessionId, serial);
	}

	public MoveAttributeOK() {
		super((byte) 109, (byte) 18);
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
}
