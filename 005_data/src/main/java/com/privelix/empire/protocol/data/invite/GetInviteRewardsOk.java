/*
 * Holds a rewardId, the items and nums arrays and a successFlag int under the byte codes 89 and
 * 17.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

public class GetInviteRewardsOk extends AbstractData {
	private int rewardId;
	/**
	 * Both arrays stay null until set, and no check here keeps their lengths equal.
	 */
	private int[] items;
	private int[] nums;
	private int successFlag;

	public GetInviteRewardsOk(int sessionId, int serial) {
		super((byte) 89, (byte) 17, sessionId, serial);
	}

	public GetInviteRewardsOk() {
		super((byte) 89, (byte) 17);
	}

	public int getRewardId() {
		return rewardId;
	}

	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}

	public int[] getItems() {
		return items;
	}

	public void setItems(int[] items) {
		this.items = items;
	}

	public int[] getNums() {
		return nums;
	}

	public void setNums(int[] nums) {
		this.nums = nums;
	}

	/**
	 * successFlag is a plain int, so any value can be stored. Nothing here limits it to two
	 * states.
	 */
	public int getSuccessFlag() {
		return successFlag;
	}

	public void setSuccessFlag(int successFlag) {
		this.successFlag = successFlag;
	}
}
