/*
 * Carries a registration day count and three int arrays for ad ids, claimable counts and last
 * claim times, under byte codes 20 and 15.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

public class SendADRewardInfo extends AbstractData {

	/**
	 * 注册天数
	 */
	private int createDays;
	
	/**
	 * 广告ID
	 */
	private int[] adId;
	
	/**
	 * 广告可领取次数
	 */
	private int[] rewardCount;
	
	/**
	 * 上一次领取广告奖励时间
	 */
	private int[] lastTime;

	public SendADRewardInfo() {

		super((byte) 20, (byte) 15);
	}

	public SendADRewardInfo(int sessionId, int serialNum) {

		super((byte) 20, (byte) 15, sessionId, serialNum);
	}

	public int getCreateDays() {
		return createDays;
	}

	public void setCreateDays(int createDays) {
		this.createDays = createDays;
	}

	/**
	 * The arrays start as null, and each setter keeps the reference it receives, so later changes
	 * made to a passed array show up through the getter.
	 */
	public int[] getAdId() {
		return adId;
	}

	public void setAdId(int[] adId) {
		this.adId = adId;
	}

	public int[] getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(int[] rewardCount) {
		this.rewardCount = rewardCount;
	}

	public int[] getLastTime() {
		return lastTime;
	}

	public void setLastTime(int[] lastTime) {
		this.lastTime = lastTime;
	}
	
}
