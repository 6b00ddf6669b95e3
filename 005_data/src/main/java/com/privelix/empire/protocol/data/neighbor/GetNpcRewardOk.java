/*
 * Carries itemId and count int arrays under byte pair 124 and 14.
 */
package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

public class GetNpcRewardOk extends AbstractData {
	private int[] itemId;
	/**
	 * Not checked against itemId's length.
	 */
	private int[] count;

	public GetNpcRewardOk(int sessionId, int serial) {
		super((byte) 124, (byte) 14, sessionId, serial);
	}

	public GetNpcRewardOk() {
		super((byte) 124, (byte) 14);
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
