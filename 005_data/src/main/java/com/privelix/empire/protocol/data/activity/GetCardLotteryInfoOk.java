/*
 * Holds one cost String, an int index array and a String reward array, passes the byte pair 107,
 * 149 to AbstractData, and is filled by setters or in one step by valueOf.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetCardLotteryInfoOk extends AbstractData {
	private String cost;
	private int[] index;
	private String[] reward;

	public GetCardLotteryInfoOk(int sessionId, int serial) {
		super((byte) 107, (byte) 149, sessionId, serial);
	}

	public GetCardLotteryInfoOk() {
		super((byte) 107, (byte) 149);
	}

	/**
	 * Builds through the no-argument constructor, so no sessionId or serial is passed, and stores
	 * all three arguments as given, including null or shared arrays.
	 */
	public static GetCardLotteryInfoOk valueOf(String cost, int[] index, String[] reward) {
		GetCardLotteryInfoOk vo = new GetCardLotteryInfoOk();
		vo.cost = cost;
		vo.index = index;
		vo.reward = reward;
		return vo;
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
