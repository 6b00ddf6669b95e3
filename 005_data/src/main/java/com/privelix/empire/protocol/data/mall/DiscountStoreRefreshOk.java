/*
 * Reply with no fields, built with 61 and 44; it hands AbstractData only its byte pair, plus
 * session and batch ids when given.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 折扣商店刷新物品回复
 * 
 *
 */
public class DiscountStoreRefreshOk extends AbstractData {
	

	public DiscountStoreRefreshOk(int sessionId, int batchId) {
		super((byte) 61, (byte) 44, sessionId, batchId);
	}

	public DiscountStoreRefreshOk() {
		super((byte) 61, (byte) 44);
	}
}
