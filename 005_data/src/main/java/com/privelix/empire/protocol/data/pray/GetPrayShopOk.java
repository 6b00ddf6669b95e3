/*
 * Holds four arrays for a message built on AbstractData with the byte pair (118, 34): one int
 * array of shop ids and three string arrays. Each setter stores the array reference it is given,
 * and each getter returns that same reference, so later edits to the array show through.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

public class GetPrayShopOk extends AbstractData {
	private int[] shopId;
	private String[] store;
	private String[] name;
	private String[] cost;

	public GetPrayShopOk(int sessionId, int serial) {
		super((byte) 118, (byte) 34, sessionId, serial);
	}

	public GetPrayShopOk() {
		super((byte) 118, (byte) 34);
	}

	public int[] getShopId() {
		return shopId;
	}

	public void setShopId(int[] shopId) {
		this.shopId = shopId;
	}

	public String[] getStore() {
		return store;
	}

	public void setStore(String[] store) {
		this.store = store;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public String[] getCost() {
		return cost;
	}

	public void setCost(String[] cost) {
		this.cost = cost;
	}
}
