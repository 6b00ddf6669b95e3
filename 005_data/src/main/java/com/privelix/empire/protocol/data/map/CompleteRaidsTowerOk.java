/*
 * Carries a floor range and two reward arrays, using the byte pair 99 and 54 for its AbstractData
 * base.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class CompleteRaidsTowerOk extends AbstractData {
	/**
	 * startFloor and endFloor are stored independently, with no check between them, so a pair such
	 * as 5 and 3 is stored exactly as given.
	 */
	private int startFloor;
	private int endFloor;
	private int[] rewardId;
	private int[] rewardCount;

	public CompleteRaidsTowerOk(int sessionId, int serial) {
		super((byte) 99, (byte) 54, sessionId, serial);
	}

	public CompleteRaidsTowerOk() {
		super((byte) 99, (byte) 54);
	}

	public int getStartFloor() {
		return startFloor;
	}

	public void setStartFloor(int startFloor) {
		this.startFloor = startFloor;
	}

	public int getEndFloor() {
		return endFloor;
	}

	public void setEndFloor(int endFloor) {
		this.endFloor = endFloor;
	}

	public int[] getRewardId() {
		return rewardId;
	}

	public void setRewardId(int[] rewardId) {
		this.rewardId = rewardId;
	}

	public int[] getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(int[] rewardCount) {
		this.rewardCount = rewardCount;
	}
}
