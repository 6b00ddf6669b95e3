/*
 * Holds five int arrays (targetTimes, status, rewardItems, rewardItemsCount, rewardCount) with a
 * getter and setter each; the constructors pass the bytes 119 and 27 to AbstractData. It shares
 * 119 with LuckyDrawOk, PurchaseOk and ReceiveTenLotteryRewardOk, whose subtypes run 24 to 26.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

public class TenLotteryRewardStatusOk extends AbstractData {
	private int[] targetTimes;
	private int[] status;
	private int[] rewardItems;
	private int[] rewardItemsCount;
	private int[] rewardCount;

	public TenLotteryRewardStatusOk(int sessionId, int serial) {
		super((byte) 119, (byte) 27, sessionId, serial);
	}

	public TenLotteryRewardStatusOk() {
		super((byte) 119, (byte) 27);
	}

	public int[] getTargetTimes() {
		return targetTimes;
	}

	/**
	 * Each array is stored by reference, and no setter checks that the five lengths agree.
	 */
	public void setTargetTimes(int[] targetTimes) {
		this.targetTimes = targetTimes;
	}

	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	public int[] getRewardItems() {
		return rewardItems;
	}

	public void setRewardItems(int[] rewardItems) {
		this.rewardItems = rewardItems;
	}

	public int[] getRewardItemsCount() {
		return rewardItemsCount;
	}

	public void setRewardItemsCount(int[] rewardItemsCount) {
		this.rewardItemsCount = rewardItemsCount;
	}

	public int[] getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(int[] rewardCount) {
		this.rewardCount = rewardCount;
	}
}
