/*
 * Message under byte pair 112, 6 that carries one string, rewardStr, which stays null until
 * setRewardStr is called.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class DrawAwakeSuitOk extends AbstractData {
	private String rewardStr;

	public DrawAwakeSuitOk(int sessionId, int serial) {
		super((byte) 112, (byte) 6, sessionId, serial);
	}

	public DrawAwakeSuitOk() {
		super((byte) 112, (byte) 6);
	}

	public String getRewardStr() {
		return rewardStr;
	}

	public void setRewardStr(String rewardStr) {
		this.rewardStr = rewardStr;
	}
}
