/*
 * Request carrying one achievement id, 0 until set. Both constructors pass 88 and 5 to
 * AbstractData, and ReceiveAchievementOk uses 88 and 6.
 */
package com.privelix.empire.protocol.data.medal;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取成就奖励请求
 */
public class ReceiveAchievement extends AbstractData {
	private int achievementId;

	public ReceiveAchievement(int serverModelId, int methodNo) {
		super((byte) 88, (byte)5, serverModelId, methodNo);
	}
	
	public ReceiveAchievement() {
		super((byte) 88, (byte)5);
	}

	public int getAchievementId() {
		return achievementId;
	}

	public void setAchievementId(int achievementId) {
		this.achievementId = achievementId;
	}
	

}
