/*
 * Request message whose single int, targetTime, selects a reward stage; it is sent with the byte
 * pair 119 and 23, and the value is stored unchecked.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

public class ReceiveTenLotteryReward extends AbstractData {
    /** 领取第几个阶段奖励 */
    private int targetTime;

    public ReceiveTenLotteryReward(int iSessionId, int iSerialId) {
        super((byte) 119, (byte) 23, iSessionId, iSerialId);
    }

    public ReceiveTenLotteryReward() {
        super((byte) 119, (byte) 23);
    }

    /**
     * 领取第几个阶段奖励
     */
    public int getTargetTime() {
        return this.targetTime;
    }

    public void setTargetTime(int value) {
        this.targetTime = value;
    }

}
