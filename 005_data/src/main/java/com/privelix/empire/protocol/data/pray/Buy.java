/*
 * Client request, coded 118/19, to buy from the shop, identified by an int shopId.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 商城购买
 */
public class Buy extends AbstractData {
	
	/**
	 * 1 byte 商品id
	 */
	private int shopId;

	public Buy() {
		super((byte) 118, (byte) 19);
	}

	/**
	 * Passes sessionId and serial to AbstractData along with the 118/19 codes.
	 */
	public Buy(byte sessionId, byte serial) {
		super((byte) 118, (byte) 19, sessionId, serial);
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

}
