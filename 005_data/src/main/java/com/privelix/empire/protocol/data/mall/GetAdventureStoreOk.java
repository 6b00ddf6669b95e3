/*
 * Holds four arrays and two single ints under the byte codes 61 and 56. storeId and status are int
 * arrays, store and cost are String arrays, and the single ints are refreshCount and
 * nextRefreshTime.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class GetAdventureStoreOk extends AbstractData {
	/**
	 * The arrays stay null until set, and no code here checks that they share a length. A reader
	 * that goes index by index must check each one.
	 */
	private int[] storeId;
	private String[] store;
	private String[] cost;
	private int[] status;
	/**
	 * refreshCount and nextRefreshTime are plain ints with no range check. Both read 0 until set.
	 */
	private int refreshCount;
	private int nextRefreshTime;

	public GetAdventureStoreOk(int sessionId, int serial) {
		super((byte) 61, (byte) 56, sessionId, serial);
	}

	public GetAdventureStoreOk() {
		super((byte) 61, (byte) 56);
	}

	public int[] getStoreId() {
		return storeId;
	}

	public void setStoreId(int[] storeId) {
		this.storeId = storeId;
	}

	public String[] getStore() {
		return store;
	}

	public void setStore(String[] store) {
		this.store = store;
	}

	public String[] getCost() {
		return cost;
	}

	public void setCost(String[] cost) {
		this.cost = cost;
	}

	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	public int getRefreshCount() {
		return refreshCount;
	}

	public void setRefreshCount(int refreshCount) {
		this.refreshCount = refreshCount;
	}

	public int getNextRefreshTime() {
		return nextRefreshTime;
	}

	public void setNextRefreshTime(int nextRefreshTime) {
		this.nextRefreshTime = nextRefreshTime;
	}
}
