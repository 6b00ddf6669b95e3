/*
 * Request built with the pair 61 and 41 that names one configured entry by its int configId; the
 * matching reply, built with 61 and 42, reports the item and amount gained.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 折扣商店购买物品请求
 * 
 *
 */
public class DiscountStorePurchase extends AbstractData {
	/*** 配置的唯一ID */
	private int configId;

	public DiscountStorePurchase(int sessionId, int batchId) {
		super((byte) 61, (byte) 41, sessionId, batchId);
	}

	public DiscountStorePurchase() {
		super((byte) 61, (byte) 41);
	}
	/** @return 配置的唯一ID */
	public int getConfigId() {
		return configId;
	}
	/** @param configId 配置的唯一ID */
	public void setConfigId(int configId) {
		this.configId = configId;
	}

}
