/*
 * Request with no fields, built with 61 and 37, which falls between the status query at 35 and the
 * bribery request at 39.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取折扣商店
 * 
 *
 */
public class GetDiscountStore extends AbstractData {
	

	public GetDiscountStore(int sessionId, int batchId) {
		super((byte) 61, (byte) 37, sessionId, batchId);
	}

	public GetDiscountStore() {
		super((byte) 61, (byte) 37);
	}
}
