/*
 * Carries itemId and num int arrays under byte pair 100 and 15.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

public class RecyclingMining extends AbstractData {
	/**
	 * Stored by reference, so changes the caller makes to the array afterwards show through.
	 */
	private int[] itemId;
	private int[] num;

	public RecyclingMining(int sessionId, int serial) {
		super((byte) 100, (byte) 15, sessionId, serial);
	}

	public RecyclingMining() {
		super((byte) 100, (byte) 15);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}
}
