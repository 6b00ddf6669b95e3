/*
 * Request with no fields, built with 61 and 39; the two constructors differ only in whether
 * session and batch ids are passed.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 贿赂折扣商店
 * 
 *
 */
public class DiscountStoreBribery extends AbstractData {
	

	public DiscountStoreBribery(int sessionId, int batchId) {
		super((byte) 61, (byte) 39, sessionId, batchId);
	}

	public DiscountStoreBribery() {
		super((byte) 61, (byte) 39);
	}
}
