/*
 * Carries an itemId and an index, both ints, under byte pair 21 and 123.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class ChangeSkill extends AbstractData {
	private int itemId;
	/**
	 * Any int is accepted, including negatives; no bounds check happens here.
	 */
	private int index;

	public ChangeSkill(int sessionId, int serial) {
		super((byte) 21, (byte) 123, sessionId, serial);
	}

	public ChangeSkill() {
		super((byte) 21, (byte) 123);
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
