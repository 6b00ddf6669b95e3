/*
 * Query built with the pair 61 and 10 that carries a limited-time item type as a byte; the reply,
 * built with 61 and 11, echoes that byte along with remaining and total times.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询限时抢数据
 * 
 *
 */
public class GetLimitedTime extends AbstractData {
	/*** 限时抢物品类型 */
	private byte limitItem;

	public GetLimitedTime(int sessionId, int batchId) {
		super((byte) 61, (byte) 10, sessionId, batchId);
	}

	public GetLimitedTime() {
		super((byte) 61, (byte) 10);
	}
	/** @return 限时抢物品类型 */
	public byte getLimitItem() {
		return limitItem;
	}
	/** @param limitItem 限时抢物品类型 */
	public void setLimitItem(byte limitItem) {
		this.limitItem = limitItem;
	}

}
