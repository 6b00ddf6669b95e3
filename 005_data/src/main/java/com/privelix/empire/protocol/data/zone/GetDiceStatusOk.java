/*
 * Message with the dice count, a purchase count and the dice resume countdown. valueOf fills all
 * three on an instance from the no-argument constructor, so no session or serial is attached.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class GetDiceStatusOk extends AbstractData {
	private int diceNum;
	private int buyTimes; // 当天购买的次数
	private int diceResumeCountdown; // 骰子恢复的倒计时

	/**
	 * Parameters run buyTimes, diceNum, then the countdown, unlike the field order. For example,
	 * valueOf(1, 4, 60) sets buyTimes to 1 and diceNum to 4.
	 */
	public static GetDiceStatusOk valueOf(int buyTimes, int diceNum, int diceResumeCountdown) {
		GetDiceStatusOk vo = new GetDiceStatusOk();
		vo.buyTimes = buyTimes;
		vo.diceNum = diceNum;
		vo.diceResumeCountdown = diceResumeCountdown;
		return vo;
	}

	public GetDiceStatusOk(int session, int serial) {
		super((byte) 14, (byte) 15, session, serial);
	}

	public GetDiceStatusOk() {
		super((byte) 14, (byte) 15);
	}

	public int getDiceNum() {
		return diceNum;
	}

	public void setDiceNum(int diceNum) {
		this.diceNum = diceNum;
	}

	public int getBuyTimes() {
		return buyTimes;
	}

	public void setBuyTimes(int buyTimes) {
		this.buyTimes = buyTimes;
	}

	public int getDiceResumeCountdown() {
		return diceResumeCountdown;
	}

	public void setDiceResumeCountdown(int diceResumeCountdown) {
		this.diceResumeCountdown = diceResumeCountdown;
	}

}
