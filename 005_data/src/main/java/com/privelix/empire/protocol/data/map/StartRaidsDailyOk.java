/*
 * Carries times and pointId with two reward arrays, using the byte pair 99 and 66 for its
 * AbstractData base.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class StartRaidsDailyOk extends AbstractData {
	private int times;
	/**
	 * rewardId and rewardCount have separate setters, so a caller can leave one null while the
	 * other holds data.
	 */
	private int[] rewardId;
	private int[] rewardCount;
	private int pointId;

	public StartRaidsDailyOk(int sessionId, int serial) {
		super((byte) 99, (byte) 66, sessionId, serial);
	}

	public StartRaidsDailyOk() {
		super((byte) 99, (byte) 66);
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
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

	public int getPointId() {
		return pointId;
	}

	public void setPointId(int pointId) {
		this.pointId = pointId;
	}
}
