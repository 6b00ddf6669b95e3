/*
 * A request that claims a pan box reward, carrying a claim type and a draw count, with the byte
 * pair 61 and 21 passed to AbstractData. Both are plain ints that read 0 when unset and are not
 * range-checked here.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class PanBoxReward extends AbstractData {
	public PanBoxReward(int id, int sqn) {
		super((byte) 61, (byte) 21, id, sqn);
	}

	public PanBoxReward() {
		super((byte) 61, (byte) 21);
	}
	/**
	 * 领取方式
	 */
	private int actionType;
	/**
	 * 当前累计抽奖次数
	 */
	private int nextLotteryTimes;
	public int getActionType() {
		return actionType;
	}
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
	/**
	 * Same name as the field in the pan list response, but this class does not tie the two
	 * together.
	 */
	public int getNextLotteryTimes() {
		return nextLotteryTimes;
	}
	public void setNextLotteryTimes(int nextLotteryTimes) {
		this.nextLotteryTimes = nextLotteryTimes;
	}


}
