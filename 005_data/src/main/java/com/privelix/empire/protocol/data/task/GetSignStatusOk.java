/*
 * Carries sign-in state as plain fields: a day count, two sign flags, a time value, a month reward
 * flag and the two counts documented below. Its byte codes are 20 and 7, the code after the 6 used
 * by GetSignStatus.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得签到状态
 */
public class GetSignStatusOk extends AbstractData {

    /**
     * The day count is stored exactly as given, and nothing here bounds or checks it.
     */
    private int days;

    private boolean sign;

    private boolean vipSign;

    private int time;

    private boolean monthReward;

    /**
     * 可补签次数
     */
    private int replenishSignCount;

    /**
     * 今日签到次数
     */
    private int todaySignNum;

    public GetSignStatusOk() {

        // No field is set here, so the counts stay 0 and the flags stay false until the setters
        // run.
        super((byte) 20, (byte) 7);
    }

    public GetSignStatusOk(int sessionId, int serialNum) {

        super((byte) 20, (byte) 7, sessionId, serialNum);
    }

    public int getDays() {

        return days;
    }

    public void setDays(int days) {

        this.days = days;
    }

    /**
     * The two earlier boolean flags use get-prefixed accessors, getSign and getVipSign, while
     * monthReward uses isMonthReward; callers must use each name exactly as written.
     */
    public boolean getSign() {

        return sign;
    }

    public void setSign(boolean sign) {

        this.sign = sign;
    }

    public boolean getVipSign() {

        return vipSign;
    }

    public void setVipSign(boolean vipSign) {

        this.vipSign = vipSign;
    }

    public int getTime() {

        return time;
    }

    public void setTime(int time) {

        this.time = time;
    }

    public boolean isMonthReward() {
        return monthReward;
    }

    public void setMonthReward(boolean monthReward) {
        this.monthReward = monthReward;
    }

    public int getReplenishSignCount() {
        return replenishSignCount;
    }

    public void setReplenishSignCount(int replenishSignCount) {
        this.replenishSignCount = replenishSignCount;
    }

    public int getTodaySignNum() {
        return todaySignNum;
    }

    public void setTodaySignNum(int todaySignNum) {
        this.todaySignNum = todaySignNum;
    }
}
