/*
 * Carries a player's own sale list as five separate int arrays under the byte pair 12 and 6. Each
 * array stays null until its setter is called.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

/**
 * 自己出售列表
 */
public class GetSaleListOk extends AbstractData {
	// 出售编号
	private int[] commodityIds;
	// 物品Id
	private int[] itemIds;
	// 数量
	private int[] quantitys;
	// 价格
	private int[] saleNums;
	// 剩余时间
	private int[] saleTime;
	

	public GetSaleListOk(int sessionId, int serial) {
		super((byte) 12, (byte) 6, sessionId, serial);
	}

	public GetSaleListOk() {
		super((byte) 12, (byte) 6);
	}

	/**
	 * The five arrays are set independently and kept by reference. No code here makes them equal
	 * in length, so an entry at index i in one array may have no matching entry in another.
	 */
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

	public int[] getSaleNums() {
		return saleNums;
	}

	public void setSaleNums(int[] saleNums) {
		this.saleNums = saleNums;
	}

	public int[] getSaleTime() {
		return saleTime;
	}

	public void setSaleTime(int[] saleTime) {
		this.saleTime = saleTime;
	}
}
