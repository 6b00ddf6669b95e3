/*
 * Holds one int array of item ids, null until setItemId runs; the constructors pass the bytes 119
 * and 24 to AbstractData.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

public class LuckyDrawOk extends AbstractData {
	private int[] itemId;

	public LuckyDrawOk(int sessionId, int serial) {
		super((byte) 119, (byte) 24, sessionId, serial);
	}

	public LuckyDrawOk() {
		super((byte) 119, (byte) 24);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}
}
