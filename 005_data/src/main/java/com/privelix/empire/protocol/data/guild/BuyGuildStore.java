/*
 * Guild message with code pair 32/107 carrying an item id and a buy count. Both default to 0, and
 * the class accepts any int, including zero or negative counts.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class BuyGuildStore extends AbstractData {
	private int buyNum;
	private int itemId;

	public BuyGuildStore(int sessionId, int serial) {
		super((byte) 32, (byte) 107, sessionId, serial);
	}

	public BuyGuildStore() {
		super((byte) 32, (byte) 107);
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
