package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回抽奖信息
 */
public class GetLotteryInfoOk extends AbstractData {

	/**
	 * 倒计时
	 */
	int	freeTime;
	/**
	 * 已抽0级符文次数
	 */
	int	type0STimes;
	/**
	 * 已抽1级符文次数
	 */
	int	type1STimes;

	/**
	 * Group 13, type 17 answers the request sent as type 16.
	 */
	public GetLotteryInfoOk(int sessionId, int serial) {
		super((byte) 13, (byte) 17, sessionId, serial);
	}

	public GetLotteryInfoOk() {
		super((byte) 13, (byte) 17);
	}

	/**
	 * @return the freeTime
	 */
	public int getFreeTime() {
		return freeTime;
	}

	/**
	 * @param freeTime the freeTime to set
	 */
	public void setFreeTime(int freeTime) {
		// Holds the countdown as sent; the unit is whatever the caller supplies.
		this.freeTime = freeTime;
	}

	/**
	 * @return the type0sTimes
	 */
	public int getType0STimes() {
		return type0STimes;
	}

	/**
	 * @param type0sTimes the type0sTimes to set
	 */
	public void setType0STimes(int type0sTimes) {
		// Counts draws of level-0 runes, matching lottery type 0.
		type0STimes = type0sTimes;
	}

	/**
	 * @return the type1sTimes
	 */
	public int getType1STimes() {
		return type1STimes;
	}

	/**
	 * @param type1sTimes the type1sTimes to set
	 */
	public void setType1STimes(int type1sTimes) {
		// Counts draws of level-1 runes, matching lottery type 1.
		type1STimes = type1sTimes;
	}
}
