package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回符文商店信息
 */
public class GetRuneStoreOk extends AbstractData {

	/**
	 * 商品id
	 */
	private int[] commodityIds;
	
	/**
	 * 数量
	 */
	private int[] commodityNums;
	
	/**
	 * 刷新次数,
	 */
	private int refreshTimes;

	
	/**
	 * Group 13, type 12 answers the store request sent as type 11.
	 */
	public GetRuneStoreOk(int sessionId, int serial) {
		super((byte) 13, (byte) 12, sessionId, serial);
	}

	public GetRuneStoreOk() {
		super((byte) 13, (byte) 12);
	}

	/**
	 * @return the commodityIds
	 */
	public int[] getCommodityIds() {
		return commodityIds;
	}

	/**
	 * @param commodityIds the commodityIds to set
	 */
	public void setCommodityIds(int[] commodityIds) {
		// Index i here pairs with index i of commodityNums, so both arrays must keep the same
		// length and order.
		this.commodityIds = commodityIds;
	}

	/**
	 * @return the commodityNums
	 */
	public int[] getCommodityNums() {
		return commodityNums;
	}

	/**
	 * @param commodityNums the commodityNums to set
	 */
	public void setCommodityNums(int[] commodityNums) {
		// The array is stored by reference, so changes the caller makes afterwards show up in this
		// message.
		this.commodityNums = commodityNums;
	}

	/**
	 * @return the refreshTimes
	 */
	public int getRefreshTimes() {
		return refreshTimes;
	}

	/**
	 * @param refreshTimes the refreshTimes to set
	 */
	public void setRefreshTimes(int refreshTimes) {
		// The refresh count is carried as given; nothing here checks its range.
		this.refreshTimes = refreshTimes;
	}

	
}
