/*
 * Response message with a remaining time in seconds, a count, an activity flag and a
 * tenLotteryTime status, under the byte pair 119 and 15.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

/**
 * 抽奖记录--响应
 */
public class GetFreeTimeOk extends AbstractData {
    /** 剩余时间，单位秒 */
    private int leaveTime;
    /** 已抽取次数 */
    private int time;
    /** 当前时段奖励是否开启 */
    private boolean isInActivity;
    /** 当前时段奖励领取状态*/
    private int tenLotteryTime;

    /**
     * The session and serial ids are passed through to AbstractData unchanged.
     */
    public GetFreeTimeOk(int iSessionId, int iSerialId) {
        super((byte) 119, (byte) 15, iSessionId, iSerialId);
    }

    public GetFreeTimeOk() {
        super((byte) 119, (byte) 15);
    }

    /**
     * 剩余时间，单位秒
     */
    public int getLeaveTime() {
        return this.leaveTime;
    }

    public void setLeaveTime(int value) {
        this.leaveTime = value;
    }

    /**
     * 已抽取次数
     */
    public int getTime() {
        return this.time;
    }

    public void setTime(int value) {
        this.time = value;
    }
    
    /**
     * Reads the same field as isInActivity() below; both getters return the one value written by
     * setInActivity.
     */
    public boolean getIsInActivity() {
        return isInActivity;
    }

    public void setInActivity(boolean isInActivity) {
        this.isInActivity = isInActivity;
    }

    /**
     * 当前时段奖励是否开启
     */
    public boolean isInActivity() {
        return isInActivity;
    }

    public int getTenLotteryTime() {
        return tenLotteryTime;
    }

    public void setTenLotteryTime(int tenLotteryTime) {
        this.tenLotteryTime = tenLotteryTime;
    }
}
