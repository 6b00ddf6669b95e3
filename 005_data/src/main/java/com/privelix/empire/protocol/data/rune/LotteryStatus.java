/*
 * Reply with type 13, subtype 22 that pairs two byte codes with item id and item number arrays,
 * all set and read without checks.
 */
package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

public class LotteryStatus extends AbstractData {
	/**
	 * Both byte fields hold only -128 to 127; a larger int cast in wraps, so 200 becomes -56.
	 */
	private byte status;
	private byte lotteryType;
	private int[] itemIds;
	private int[] itemNums;

	public LotteryStatus(int sessionId, int serial) {
		super((byte) 13, (byte) 22, sessionId, serial);
	}

	public LotteryStatus() {
		super((byte) 13, (byte) 22);
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public byte getLotteryType() {
		return lotteryType;
	}

	public void setLotteryType(byte lotteryType) {
		this.lotteryType = lotteryType;
	}

	public int[] getItemIds() {
		return itemIds;
	}

	public void setItemIds(int[] itemIds) {
		this.itemIds = itemIds;
	}

	public int[] getItemNums() {
		return itemNums;
	}

	public void setItemNums(int[] itemNums) {
		this.itemNums = itemNums;
	}
}
