/*
 * Holds four int arrays and passes the byte pair 12 and 105 to AbstractData. Setters keep the
 * arrays they receive and getters return them as they are. Nothing here checks that the four
 * lengths match, so the same-index rule holds only as far as the code that fills the arrays keeps
 * it.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询交易列表返回(各数组同一下标为同一商品)
 */
public class GetCommodityListOk extends AbstractData {

	private int[] commodityIds;// 出售编号
	private int[] itemIds;// 物品id
	private int[] quantitys;// 剩余数量
	private int[] prices;// 单价

	public GetCommodityListOk(int sessionId, int serial) {
		super((byte) 12, (byte) 105, sessionId, serial);
	}

	public GetCommodityListOk() {
		super((byte) 12, (byte) 105);
	}

	public int[] getCommodityIds() {
		return commodityIds;
	}

	public void setCommodityIds(int[] commodityIds) {
		this.commodityIds = commodityIds;
	}

	public int[] getItemIds() {
		return itemIds;
	}

	public void setItemIds(int[] itemIds) {
		this.itemIds = itemIds;
	}

	public int[] getQuantitys() {
		return quantitys;
	}

	public void setQuantitys(int[] quantitys) {
		this.quantitys = quantitys;
	}

	public int[] getPrices() {
		return prices;
	}

	public void setPrices(int[] prices) {
		this.prices = prices;
	}

}
