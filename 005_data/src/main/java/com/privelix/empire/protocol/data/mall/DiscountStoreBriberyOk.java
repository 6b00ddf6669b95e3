/*
 * Reply with no fields, built with 61 and 40, which pairs with the request built with 61 and 39;
 * it adds no data.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 贿赂折扣商店OK回复
 * 
 *
 */
public class DiscountStoreBriberyOk extends AbstractData {
	

	public DiscountStoreBriberyOk(int sessionId, int batchId) {
		super((byte) 61, (byte) 40, sessionId, batchId);
	}

	public DiscountStoreBriberyOk() {
		super((byte) 61, (byte) 40);
	}
}
