/*
 * Carries two int arrays, itemIds and nums, and one int status under AbstractData pair (118, 35).
 * The arrays start null and status starts at 0 until set. The arrays are stored by reference, and
 * nothing here compares their lengths.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

public class GiveRaffleRewardOk extends AbstractData {
	private int[] itemIds;
	private int[] nums;
	private int status;

	public GiveRaffleRewardOk(int sessionId, int serial) {
		super((byte) 118, (byte) 35, sessionId, serial);
	}

	public GiveRaffleRewardOk() {
		super((byte) 118, (byte) 35);
	}

	public int[] getItemIds() {
		return itemIds;
	}

	public void setItemIds(int[] itemIds) {
		this.itemIds = itemIds;
	}

	public int[] getNums() {
		return nums;
	}

	public void setNums(int[] nums) {
		this.nums = nums;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
