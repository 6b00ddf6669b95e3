/*
 * Pairs one floor value with the itemId and itemNum arrays, under the byte pair 99 and 58 given to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class ReceiveHeroTowerRewardOk extends AbstractData {
	private int floor;
	private int[] itemId;
	private int[] itemNum;

	public ReceiveHeroTowerRewardOk(int sessionId, int serial) {
		super((byte) 99, (byte) 58, sessionId, serial);
	}

	public ReceiveHeroTowerRewardOk() {
		super((byte) 99, (byte) 58);
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	/**
	 * Stores the reference as passed, so itemNum and itemId can be set to arrays of different
	 * lengths.
	 */
	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}
}
