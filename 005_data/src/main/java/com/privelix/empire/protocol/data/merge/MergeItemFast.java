/*
 * Carries two ints, itemId and equipId, under byte pair 110 and 5.
 */
package com.privelix.empire.protocol.data.merge;

import com.privelix.protocol.data.AbstractData;

public class MergeItemFast extends AbstractData {
	/**
	 * Defaults to 0 when unset; no check here rejects that value.
	 */
	private int itemId;
	private int equipId;

	public MergeItemFast(int sessionId, int serial) {
		super((byte) 110, (byte) 5, sessionId, serial);
	}

	public MergeItemFast() {
		super((byte) 110, (byte) 5);
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getEquipId() {
		return equipId;
	}

	public void setEquipId(int equipId) {
		this.equipId = equipId;
	}
}
