/*
 * Message carrying a reward string. valueOf sets it on an instance from the no-argument
 * constructor, so no session or serial is attached, and a null reward is stored as given.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class ChoiceDiamondBoxOk extends AbstractData {
	private String reward; // 奖励列表
	
	public static ChoiceDiamondBoxOk valueOf(String reward) {
		ChoiceDiamondBoxOk vo = new ChoiceDiamondBoxOk();
		vo.reward = reward;
		return vo;
	}

	public ChoiceDiamondBoxOk(int session, int serial) {
		super((byte) 14, (byte) 10, session, serial);
	}
	
	public ChoiceDiamondBoxOk() {
		super((byte) 14, (byte) 10);
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

}
