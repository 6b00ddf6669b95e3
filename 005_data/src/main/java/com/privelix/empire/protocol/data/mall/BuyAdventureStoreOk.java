/*
 * Reply built with the pair 61 and 52 that holds a single String field, store; the String is set
 * and returned as is, with no parsing here.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买战绩令牌回复
 * 
 *
 */
public class BuyAdventureStoreOk extends AbstractData {
	/*** 兑换是否成功 */
	private String store;

	public BuyAdventureStoreOk(int sessionId, int batchId) {
		super((byte) 61, (byte) 52, sessionId, batchId);
	}

	public BuyAdventureStoreOk() {
		super((byte) 61, (byte) 52);
	}
	/** @return 兑换是否成功 */
	public String getStore() {
		return store;
	}
	/** @param store 兑换是否成功 */
	public void setStore(String store) {
		this.store = store;
	}

}
