/*
 * Carries one purchase request, a sale number, an item id and a count, all ints that read 0 until
 * set, and passes the byte pair 12 and 102 to AbstractData.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买商品：世界服转发到交易服(sessionId为服务器号,serial为玩家ID)
 */
public class BuyCommodity extends AbstractData {

	private int commodityId;// 出售编号
	private int itemId;// 物品id
	private int quality;// 购买数量

	/**
	 * The forwarding described above needs this constructor, since the no-argument one passes
	 * neither sessionId nor serial.
	 */
	public BuyCommodity(int sessionId, int serial) {
		super((byte) 12, (byte) 102, sessionId, serial);
	}

	public BuyCommodity() {
		super((byte) 12, (byte) 102);
	}

	public int getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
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
