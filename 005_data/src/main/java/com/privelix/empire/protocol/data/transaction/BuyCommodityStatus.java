/*
 * Carries a status byte plus an item id and a count, and passes the byte pair 12 and 103 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买商品返回：0成功,1背包已满,2货币不足,3商品已卖掉
 */
public class BuyCommodityStatus extends AbstractData {

	/**
	 * A new instance reads status 0, the success code, until setStatus is called, so a failure has
	 * to be set explicitly.
	 */
	private byte status;// 状态
	private int itemId;// 物品id
	private int quality;// 购买数量

	public BuyCommodityStatus(int sessionId, int serial) {
		super((byte) 12, (byte) 103, sessionId, serial);
	}

	public BuyCommodityStatus() {
		super((byte) 12, (byte) 103);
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
