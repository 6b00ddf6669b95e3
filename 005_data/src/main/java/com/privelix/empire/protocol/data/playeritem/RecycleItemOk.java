/*
 * Recycle reply under module 94, command 28, holding items and nums as two int arrays, each stored
 * and returned by reference and null until set.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

public class RecycleItemOk extends AbstractData {
	private int[] items;
	private int[] nums;

	public RecycleItemOk(int sessionId, int serial) {
		super((byte) 94, (byte) 28, sessionId, serial);
	}

	public RecycleItemOk() {
		super((byte) 94, (byte) 28);
	}

	public int[] getItems() {
		return items;
	}

	public void setItems(int[] items) {
		this.items = items;
	}

	public int[] getNums() {
		return nums;
	}

	public void setNums(int[] nums) {
		this.nums = nums;
	}
}
