/*
 * Carries a sale number and a sold count, and passes the byte pair 12 and 104 to AbstractData.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

/**
 * 商品售出成功：交易服通知卖家所在服务器
 */
public class CrossSaleSuccess extends AbstractData {

	private int commodityId;// 出售编号
	private int quality;// 售出数量

	/**
	 * This is the only constructor and it takes no sessionId or serial, unlike every other message
	 * in this package.
	 */
	public CrossSaleSuccess() {
		super((byte) 12, (byte) 104);
	}

	public int getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

}
