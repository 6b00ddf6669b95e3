/*
 * Request built with the pair 61 and 47 that carries one gift ID; the reply class, built with 61
 * and 48, carries a gift ID of the same type.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买VIP礼包请求
 * 
 *
 */
public class BuyVipGift extends AbstractData {
	/*** 礼包ID */
	private int giftId;

	public BuyVipGift(int sessionId, int batchId) {
		super((byte) 61, (byte) 47, sessionId, batchId);
	}

	public BuyVipGift() {
		super((byte) 61, (byte) 47);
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
