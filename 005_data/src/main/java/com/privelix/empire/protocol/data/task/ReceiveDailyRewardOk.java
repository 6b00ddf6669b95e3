/*
 * Holds a status code and an index under byte codes 20 and 27, one past ReceiveDailyReward. The
 * two static factories fill the message in one call.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取每日签到 成功
 */
public class ReceiveDailyRewardOk extends AbstractData {

    /**
     * 返回状态 -1:vip等级不足 0:已领取 1:成功
     */
    private int status;

    /**
     * 索引 领取普通签到几天额外礼包
     */
    private int index;

    public ReceiveDailyRewardOk() {
        super((byte) 20, (byte) 27);
    }

    public ReceiveDailyRewardOk(int sessionId, int serialNum) {
        super((byte) 20, (byte) 27, sessionId, serialNum);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Sets only the status; the index keeps its default of 0, so of(1) gives status 1 and index 0.
     */
    public static ReceiveDailyRewardOk of(int status) {
        ReceiveDailyRewardOk result = new ReceiveDailyRewardOk();
        result.setStatus(status);
        return result;
    }

    /**
     * Sets both fields. Like of(int), it uses the no-argument constructor, so neither factory sets
     * a session id or serial number.
     */
    public static ReceiveDailyRewardOk of(int status,int index) {
        ReceiveDailyRewardOk result = new ReceiveDailyRewardOk();
        result.setStatus(status);
        result.setIndex(index);
        return result;
    }
}
