/*
 * A message with one int field, rewardId, under the bytes 0x20 and 0x58; rewardId reads as 0 until
 * setRewardId stores a value.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取伤害奖励
 *
 */
public class GetHurtReward extends AbstractData {

    private int rewardId;//奖励ID

    public GetHurtReward(int sessionId, int serial) {
	super((byte) 0x20, (byte) 0x58, sessionId, serial);
    }

    public GetHurtReward() {
	super((byte) 0x20, (byte) 0x58);
    }

    public int getRewardId() {
        return rewardId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    
}
