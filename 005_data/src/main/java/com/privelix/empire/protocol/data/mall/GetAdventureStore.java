/*
 * Request with no fields, built with 61 and 49, two below the purchase request built with 61 and
 * 51.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取历险商店物品
 * 
 *
 */
public class GetAdventureStore extends AbstractData {
	

	public GetAdventureStore(int sessionId, int batchId) {
		super((byte) 61, (byte) 49, sessionId, batchId);
	}

	public GetAdventureStore() {
		super((byte) 61, (byte) 49);
	}
}
