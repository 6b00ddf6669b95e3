/*
 * Carries a single day count under byte codes 20 and 9, the code after the 8 used by Sign. The
 * count is 0 until set.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 签到
 */
public class SignOk extends AbstractData {

    private int days;

    public SignOk() {

        super((byte) 20, (byte) 9);
    }

    public SignOk(int sessionId, int serialNum) {

        super((byte) 20, (byte) 9, sessionId, serialNum);
    }

    public int getDays() {

        return days;
    }

    public void setDays(int days) {

        this.days = days;
    }
}
