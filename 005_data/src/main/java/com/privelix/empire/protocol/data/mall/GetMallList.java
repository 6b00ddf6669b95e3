/*
 * Request with no fields, built with 61 and 1; 1 is the lowest second byte among the classes here.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取商店商品
 * 
 *
 */
public class GetMallList extends AbstractData {
	

	public GetMallList(int sessionId, int batchId) {
		super((byte) 61, (byte) 1, sessionId, batchId);
	}

	public GetMallList() {
		super((byte) 61, (byte) 1);
	}
}
