/*
 * Carries one int, itemId, which is set after construction. Both constructors pass the byte pair
 * 98 and 18 to the base class.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 申请鼓舞
 * 
 * 
 */
public class Inspire extends AbstractData {
	/**
	 * Reads 0 until setItemId is called.
	 */
	private int itemId;// 鼓舞类型0免费1金币2钻石

	public Inspire(int sessionId, int serial) {
		super((byte) 98, (byte) 18, sessionId, serial);
	}

	public Inspire() {
		super((byte) 98, (byte) 18);
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
