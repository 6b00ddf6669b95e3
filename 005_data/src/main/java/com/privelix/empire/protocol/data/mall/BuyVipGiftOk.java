/*
 * Reply built with the pair 61 and 48 that holds one int gift ID, the same single field as the
 * request built with 61 and 47.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * VIP礼包购买成功
 * 
 *
 */
public class BuyVipGiftOk extends AbstractData {
	/*** 礼包ID */
	private int giftId;

	public BuyVipGiftOk(int sessionId, int batchId) {
		super((byte) 61, (byte) 48, sessionId, batchId);
	}

	public BuyVipGiftOk() {
		super((byte) 61, (byte) 48);
	}
	/** @return 礼包ID */
	public int getGiftId() {
		return giftId;
	}
	/** @param giftId 礼包ID */
	public void setGiftId(int giftId) {
		this.giftId = giftId;
	}

}
