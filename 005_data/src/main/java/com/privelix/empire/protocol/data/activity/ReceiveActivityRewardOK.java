/*
 * Holds two int arrays, rewardItems and rewardCount, and a scalar activityType, passing 107, 164
 * to AbstractData, all through plain accessors.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class ReceiveActivityRewardOK extends AbstractData {
	/**
	 * The two arrays are stored separately by reference, with no check that their lengths match,
	 * so a pairing by index depends on the setter calls.
	 */
	private int[] rewardItems;
	private int[] rewardCount;
	private int activityType;

	public ReceiveActivityRewardOK(int sessionId, int serial) {
		super((byte) 107, (byte) 164, sessionId, serial);
	}

	public ReceiveActivityRewardOK() {
		super((byte) 107, (byte) 164);
	}

	public int[] getRewardItems() {
		return rewardItems;
	}

	public void setRewardItems(int[] rewardItems) {
		this.rewardItems = rewardItems;
	}

	public int[] getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(int[] rewardCount) {
		this.rewardCount = rewardCount;
	}

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}
}
