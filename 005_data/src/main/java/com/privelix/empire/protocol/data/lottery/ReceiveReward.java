/*
 * Asks to receive a reward of one lottery type, held as a byte, under the tag 83 and 1.
 */
package com.privelix.empire.protocol.data.lottery;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取奖励
 * 
 */
public class ReceiveReward extends AbstractData {
	// 领取的奖励类型
	private byte lotteryType;

	public ReceiveReward(int iSerial, int iNdx) {
		super((byte) 83, (byte) 1, iSerial, iNdx);
	}

	public ReceiveReward() {
		super((byte) 83, (byte) 1);
	}

	public byte getLotteryType() {
		return this.lotteryType;
	}

	/**
	 * Takes a byte, so callers holding an int type must cast it, and values above 127 wrap to
	 * negative.
	 */
	public void setLotteryType(byte iType) {
		this.lotteryType = iType;
	}
}
