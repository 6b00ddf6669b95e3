/*
 * Carries a single index under byte codes 20 and 26.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取每日签到
 */
public class ReceiveDailyReward extends AbstractData {

    /**
     * 索引 -1代表术数大礼包
     */
    private int index;

    /**
     * The index is 0 when unset, so it can be told apart from the -1 case described in the field
     * comment.
     */
    public ReceiveDailyReward() {
        super((byte) 20, (byte) 26);
    }

    public ReceiveDailyReward(int sessionId, int serialNum) {
        super((byte) 20, (byte) 26, sessionId, serialNum);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
