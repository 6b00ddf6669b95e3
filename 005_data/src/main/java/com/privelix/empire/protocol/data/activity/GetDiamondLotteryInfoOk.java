/*
 * Carries a draw count, a cost string, an int array of slot indexes and a reward string array on
 * an AbstractData base given the fixed byte pair 107 and 39. valueOf sets all four fields at once
 * through the no-argument constructor, and each field also has its own setter.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 钻石抽奖信息
 */
public class GetDiamondLotteryInfoOk extends AbstractData{
	
	/** 抽取次数 */
	private int leftTimes;
	/** 消耗 */
	private String cost;
	/** 中奖格子(第i个格子) */
	private int[] index;
	/**奖励 */
	private String[] reward;

	/**
	 * The index and reward arrays are kept by reference, and nothing checks that they have the
	 * same length or that leftTimes is non-negative.
	 */
	public static GetDiamondLotteryInfoOk valueOf(int leftTimes, String cost, int[] index, String[] reward) {
		GetDiamondLotteryInfoOk vo = new GetDiamondLotteryInfoOk();
		vo.leftTimes = leftTimes;
		vo.cost = cost;
		vo.index = index;
		vo.reward = reward;
		return vo;
	}

	public GetDiamondLotteryInfoOk(int sessionId, int serial) {
		super((byte) 107, (byte) 39, sessionId, serial);
	}
	
	public GetDiamondLotteryInfoOk() {
		super((byte) 107, (byte) 39);
	}


	public int getLeftTimes() {
		return leftTimes;
	}

	public void setLeftTimes(int leftTimes) {
		this.leftTimes = leftTimes;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public int[] getIndex() {
		return index;
	}

	public void setIndex(int[] index) {
		this.index = index;
	}

	public String[] getReward() {
		return reward;
	}

	public void setReward(String[] reward) {
		this.reward = reward;
	}

}
