/*
 * Request with no fields, built with 61 and 43; the reply, built with 61 and 44, carries no data
 * either.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 折扣商店刷新物品请求
 * 
 *
 */
public class DiscountStoreRefresh extends AbstractData {
	

	public DiscountStoreRefresh(int sessionId, int batchId) {
		super((byte) 61, (byte) 43, sessionId, batchId);
	}

	public DiscountStoreRefresh() {
		super((byte) 61, (byte) 43);
	}
}
