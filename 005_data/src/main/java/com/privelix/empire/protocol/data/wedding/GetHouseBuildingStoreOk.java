/*
 * Furniture store reply holding four arrays: item ids, costs as strings, bought counts and limit
 * counts, read and written only through accessors.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 打开小屋家具商店
 */
public class GetHouseBuildingStoreOk extends AbstractData {

	// 道具ID
	private int[] itemId;
	// 价格
	private String[] cost;
	// 购买数量
	private int[] buyNum;
	// 限制数量
	private int[] limitNum;

	/**
	 * Uses 0x3E, one above the 0x3D of the GetHouseBuildingStore request.
	 */
	public GetHouseBuildingStoreOk(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x3E, sessionId, serial);
	}

	public GetHouseBuildingStoreOk() {
		super((byte) 0x54, (byte) 0x3E);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	/**
	 * Cost comes back as text rather than a number, so callers that need arithmetic have to parse
	 * it.
	 */
	public String[] getCost() {
		return cost;
	}

	public void setCost(String[] cost) {
		this.cost = cost;
	}

	public int[] getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int[] buyNum) {
		this.buyNum = buyNum;
	}

	public int[] getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(int[] limitNum) {
		this.limitNum = limitNum;
	}

}
