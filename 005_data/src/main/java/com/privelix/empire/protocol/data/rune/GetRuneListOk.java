/*
 * Reply with type 13, subtype 21 carrying three int arrays for rune items, each stored and
 * returned by reference with no checks.
 */
package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

public class GetRuneListOk extends AbstractData {
	private int[] itemIds;
	private int[] itemNums;
	/**
	 * Kept apart from itemNums; no rule here keeps a used count at or below its item count.
	 */
	private int[] usedNums;

	public GetRuneListOk(int sessionId, int serial) {
		super((byte) 13, (byte) 21, sessionId, serial);
	}

	public GetRuneListOk() {
		super((byte) 13, (byte) 21);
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

	public int[] getUsedNums() {
		return usedNums;
	}

	public void setUsedNums(int[] usedNums) {
		this.usedNums = usedNums;
	}
}
