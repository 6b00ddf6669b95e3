/*
 * Response with one int luckNum and one int array rewardSet. There is no valueOf, so both are set
 * through setters after construction; until then rewardSet stays null and luckNum stays 0.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x3d
 * 功能描述:返回幸运转盘信息
 * 
 */
public class GetLuckActivityInfoOk extends AbstractData {

	private int luckNum;
	private int rewardSet[];

	public GetLuckActivityInfoOk(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x3d, sessionId, serial);
	}

	public GetLuckActivityInfoOk() {
		super((byte) 0x6b, (byte) 0x3d);
	}

	public int getLuckNum() {
		return luckNum;
	}

	public void setLuckNum(int luckNum) {
		this.luckNum = luckNum;
	}

	public int[] getRewardSet() {
		return rewardSet;
	}

	public void setRewardSet(int[] rewardSet) {
		this.rewardSet = rewardSet;
	}

}
