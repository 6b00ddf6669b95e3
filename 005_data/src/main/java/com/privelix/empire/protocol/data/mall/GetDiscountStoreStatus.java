/*
 * Request with no fields, built with 61 and 35; its reply, built with 61 and 36, returns a single
 * status byte.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取折扣商店状态
 * 
 *
 */
public class GetDiscountStoreStatus extends AbstractData {
	

	public GetDiscountStoreStatus(int sessionId, int batchId) {
		super((byte) 61, (byte) 35, sessionId, batchId);
	}

	public GetDiscountStoreStatus() {
		super((byte) 61, (byte) 35);
	}
}
