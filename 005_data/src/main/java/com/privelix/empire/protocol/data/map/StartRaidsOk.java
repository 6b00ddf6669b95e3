/*
 * Carries three int arrays and a point id under the byte pair 99 and 64. Its second byte, 64,
 * falls between StartRaids at 63 and StartRaidsDaily at 65.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class StartRaidsOk extends AbstractData {
	/**
	 * rewardNum is an int array here, unlike the single boxed Byte of the same name in
	 * GetSectionRewardOk.
	 */
	private int[] rewardNum;
	private int[] rewardId;
	private int[] rewardCount;
	private int pointId;

	public StartRaidsOk(int sessionId, int serial) {
		super((byte) 99, (byte) 64, sessionId, serial);
	}

	public StartRaidsOk() {
		super((byte) 99, (byte) 64);
	}

	public int[] getRewardNum() {
		return rewardNum;
	}

	public void setRewardNum(int[] rewardNum) {
		this.rewardNum = rewardNum;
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
