/*
 * Card message carrying one shop id, built with the fixed values 123 and 0x05, with or without a
 * session id and serial number.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买月卡
 */
public class BuyCard extends AbstractData {
	
	public BuyCard(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x05, sessionId, serialNo);
	}

	public BuyCard() {
		super((byte) 123, (byte)0x05);
	}

	/** 月卡ID */
	private int shopId;

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
}
