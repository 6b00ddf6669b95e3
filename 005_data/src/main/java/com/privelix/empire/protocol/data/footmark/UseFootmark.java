/*
 * Message under the pair 28 and 3 that carries one item id. The id is zero until setItemId assigns
 * a value.
 */
package com.privelix.empire.protocol.data.footmark;

import com.privelix.protocol.data.AbstractData;

/**
 * 使用印记
 */
public class UseFootmark extends AbstractData{

	private int itemId;
	public UseFootmark(int sessionId, int serial) {
		super((byte) 28, (byte) 3, sessionId, serial);
	}
	public UseFootmark() {
		super((byte) 28, (byte) 3);
	}
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
