/*
 * Carries one commodityId int under the byte pair 12 and 9. It reads 0 until setCommodityId is
 * called, so an unset object cannot be told apart from commodity 0.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

public class UnSales extends AbstractData {
	/** 出售编号 */
	private int commodityId;

	public UnSales(int sessionId, int serial) {
		super((byte) 12, (byte) 9, sessionId, serial);
	}

	public UnSales() {
		super((byte) 12, (byte) 9);
	}

	public int getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}
}
