/*
 * Protocol data object carrying one int lotteryType; (byte) 140 wraps to -116, and lotteryType
 * reads 0 until set.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class ChristmasGiftLottery extends AbstractData {
	/**
	 * Unlike the byte lotteryType in CardLottery, this one is an int.
	 */
	private int lotteryType;

	public ChristmasGiftLottery(int sessionId, int serial) {
		super((byte) 107, (byte) 140, sessionId, serial);
	}

	public ChristmasGiftLottery() {
		super((byte) 107, (byte) 140);
	}

	public int getLotteryType() {
		return lotteryType;
	}

	public void setLotteryType(int lotteryType) {
		this.lotteryType = lotteryType;
	}
}
