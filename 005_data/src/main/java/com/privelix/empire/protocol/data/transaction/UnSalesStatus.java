/*
 * Carries a status byte plus an item id and a returned count, and passes the byte pair 12 and 106
 * to AbstractData.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

/**
 * 下架商品返回：交易服以sessionId带回出售编号
 */
public class UnSalesStatus extends AbstractData {

	private byte status;// 状态
	private int itemId;// 物品id
	private int quality;// 退回数量

	/**
	 * Per the class note the sale number rides in sessionId, so this is the constructor that
	 * carries it.
	 */
	public UnSalesStatus(int sessionId, int serial) {
		super((byte) 12, (byte) 106, sessionId, serial);
	}

	public UnSalesStatus() {
		super((byte) 12, (byte) 106);
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

}
