/*
 * Request with no fields, built with 61 and 20; the reply class built with 61 and 21 holds the
 * market data.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取黑市信息
 * 
 *
 */
public class GetBlackMarketInfo extends AbstractData {
	

	public GetBlackMarketInfo(int sessionId, int batchId) {
		super((byte) 61, (byte) 20, sessionId, batchId);
	}

	public GetBlackMarketInfo() {
		super((byte) 61, (byte) 20);
	}
}
