/*
 * Carries one reward id under the byte pair (122, 3); rewardId reads as 0 until setRewardId is
 * called.
 */
package com.privelix.empire.protocol.data.onlinereward;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取在线奖励
 */
public class GetReward extends AbstractData{
		
	private int rewardId;
		
	public GetReward(int sessionId,int serialNumber){
		super((byte)122, (byte)3, sessionId, serialNumber);
	}
	
	public GetReward(){
		super((byte)122, (byte)3);
	}

	public int getRewardId() {
		return rewardId;
	}

	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}
}
