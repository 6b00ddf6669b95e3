/*
 * Carries one reward string on an AbstractData base given the fixed byte pair 107 and 31; the
 * string's format is neither parsed nor checked here.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 抓宠奖励，通知领取奖励成功
 *
 */
public class DrawWantedMonsterRewardOk extends AbstractData{

	/**领取到的奖励*/
	private String rewardStr;

	public DrawWantedMonsterRewardOk(int sessionId, int serial) {
		super((byte) 107, (byte) 31, sessionId, serial);
	}

	public DrawWantedMonsterRewardOk() {
		super((byte) 107, (byte) 31);
	}

	public String getRewardStr() {
		return rewardStr;
	}

	public void setRewardStr(String rewardStr) {
		this.rewardStr = rewardStr;
	}
}
