package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

/**
 * Lottery request, group 13 type 18, carrying the draw type and the draw count the client already
 * knows.
 */
public class Lottery extends AbstractData {
	
	/**
	 * 抽奖类型(0 1级符文)
	 */
	byte lotteryType;
	
	/**
	 * 已抽次数(玩家在点击抽奖发包是传入改值)
	 */
	int times;

	public Lottery(int sessionId, int serial) {
		super((byte) 13, (byte) 18, sessionId, serial);
	}

	public Lottery() {
		super((byte) 13, (byte) 18);
	}

	/**
	 * @return the lotteryType
	 */
	public byte getLotteryType() {
		return lotteryType;
	}

	/**
	 * @param lotteryType the lotteryType to set
	 */
	public void setLotteryType(byte lotteryType) {
		// Only 0 and 1 are described as lottery types, for level-0 and level-1 runes.
		this.lotteryType = lotteryType;
	}

	/**
	 * @return the times
	 */
	public int getTimes() {
		return times;
	}

	/**
	 * @param times the times to set
	 */
	public void setTimes(int times) {
		// The client sends the number of draws made so far when it starts a draw.
		this.times = times;
	}

}
