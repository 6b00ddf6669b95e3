/*
 * Request naming a shop item by type and subtype, sent under code pair (61, 5); BuySingleItemOk
 * replies under (61, 6).
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class BuySingleItem extends AbstractData {
	private int shopItemType;
	/**
	 * Both values default to 0 if the sender sets neither.
	 */
	private int shopItemSubType;

	public BuySingleItem() {
		super((byte) 61, (byte) 5);
	}

	public BuySingleItem(int ack, int ret) {
		super((byte) 61, (byte) 5, ack, ret);
	}

	public int getShopItemType() {
		return shopItemType;
	}

	public void setShopItemType(int shopItemType) {
		this.shopItemType = shopItemType;
	}

	public int getShopItemSubType() {
		return shopItemSubType;
	}

	public void setShopItemSubType(int shopItemSubType) {
		this.shopItemSubType = shopItemSubType;
	}

}
