/*
 * Card message shaped like BuyCard, with a single shop id, but built with the fixed values 123 and
 * 0x06.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买月卡成功
 */
public class BuyCardOk extends AbstractData {

	public BuyCardOk(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x06, sessionId, serialNo);
	}

	public BuyCardOk() {
		super((byte) 123, (byte)0x06);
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
