/*
 * Reply with type 60, subtype 120 that carries arena store entries in four separate arrays plus
 * two scalar refresh values. The setters keep whatever array they are given, not a copy, so later
 * writes to that array show through the getters.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class GetArenaStoreOk extends AbstractData {
	/**
	 * Arrays start null, and nothing here ties the lengths of storeId, store, cost and status
	 * together.
	 */
	private int[] storeId;
	private String[] store;
	private String[] cost;
	private int[] status;
	private int refreshCount;
	private int nextRefreshTime;

	public GetArenaStoreOk(int sessionId, int serial) {
		super((byte) 60, (byte) 120, sessionId, serial);
	}

	public GetArenaStoreOk() {
		super((byte) 60, (byte) 120);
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
