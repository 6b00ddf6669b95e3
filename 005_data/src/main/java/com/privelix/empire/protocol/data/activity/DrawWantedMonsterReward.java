/*
 * Carries a reward type byte and an int parameter on an AbstractData base given the fixed byte
 * pair 107 and 30. Both start at 0 and accept any value, and nothing here ties the meaning of
 * param to rewardType.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 领取抓宠的奖励
 */
public class DrawWantedMonsterReward extends AbstractData{

	/**领取的奖励的类型*/
	private byte rewardType;
	/**奖励参数*/
	private int param;

	public DrawWantedMonsterReward(int sessionId, int serial) {
		super((byte) 107, (byte) 30, sessionId, serial);
	}

	public DrawWantedMonsterReward() {
		super((byte) 107, (byte) 30);
	}

	public byte getRewardType() {
		return rewardType;
	}

	public void setRewardType(byte rewardType) {
		this.rewardType = rewardType;
	}

	public int getParam() {
		return param;
	}

	public void setParam(int param) {
		this.param = param;
	}
}
