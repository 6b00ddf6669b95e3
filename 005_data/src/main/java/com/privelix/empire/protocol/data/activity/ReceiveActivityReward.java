/*
 * Holds three ints, activityId, rewardId and num, and passes 107, 163 to AbstractData, with one
 * getter and setter each and no validation.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class ReceiveActivityReward extends AbstractData {
	private int activityId;
	private int rewardId;
	/**
	 * num is stored as given, so zero, negative or overflowed counts are not rejected here.
	 */
	private int num;

	public ReceiveActivityReward(int sessionId, int serial) {
		super((byte) 107, (byte) 163, sessionId, serial);
	}

	public ReceiveActivityReward() {
		super((byte) 107, (byte) 163);
	}

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public int getRewardId() {
		return rewardId;
	}

	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
