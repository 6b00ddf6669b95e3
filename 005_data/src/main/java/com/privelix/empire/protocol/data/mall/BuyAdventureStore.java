/*
 * Request carrying one store ID, built with the byte pair 61 and 51; the reply class in this
 * package uses 61 and 52.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买战绩令牌
 * 
 *
 */
public class BuyAdventureStore extends AbstractData {
	/*** 商店ID */
	private int storeId;

	public BuyAdventureStore(int sessionId, int batchId) {
		super((byte) 61, (byte) 51, sessionId, batchId);
	}

	public BuyAdventureStore() {
		super((byte) 61, (byte) 51);
	}
	/** @return 商店ID */
	public int getStoreId() {
		return storeId;
	}
	/** @param storeId 商店ID */
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

}
