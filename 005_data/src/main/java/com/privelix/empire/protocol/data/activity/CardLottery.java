/*
 * Protocol data object with a byte lotteryType, a reward string and an int id, defaulting to 0,
 * null and 0.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class CardLottery extends AbstractData {
	/**
	 * Held as a byte, so only values from -128 to 127 fit; the (byte) 138 below likewise wraps to
	 * -118.
	 */
	private byte lotteryType;
	private String reward;
	private int id;

	public CardLottery(int sessionId, int serial) {
		super((byte) 107, (byte) 138, sessionId, serial);
	}

	public CardLottery() {
		super((byte) 107, (byte) 138);
	}

	public byte getLotteryType() {
		return lotteryType;
	}

	public void setLotteryType(byte lotteryType) {
		this.lotteryType = lotteryType;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
