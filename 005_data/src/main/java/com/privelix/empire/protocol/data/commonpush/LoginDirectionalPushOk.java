/*
 * Response message using the byte pair 11 and 7, with the same four arrays as GetDirectionalPushOk
 * but without pushType or funcId. Each array setter keeps the reference it is given, so this
 * object shares those arrays with the caller.
 */
package com.privelix.empire.protocol.data.commonpush;

import com.privelix.protocol.data.AbstractData;

/**
 * 登陆定向--响应
 */
public class LoginDirectionalPushOk extends AbstractData {
    /** 推送的信息描述 */
    private String[] pushInfo;
    /** 剩余控制次数(-1无控制) */
    private int[] lastNum;
    /** 礼包购作原价 */
    private String[] originPrice;
    /** 定向结束时间 */
    private int[] endTime;

    /**
     * The session and serial ids go straight to AbstractData; the no-argument form below uses the
     * same byte pair without them.
     */
    public LoginDirectionalPushOk(int iSessionId, int iSerialId) {
        super((byte) 11, (byte) 7, iSessionId, iSerialId);
    }

    public LoginDirectionalPushOk() {
        super((byte) 11, (byte) 7);
    }

    /**
     * 推送的信息描述
     */
    public String[] getPushInfo() {
        return this.pushInfo;
    }

    public void setPushInfo(String[] value) {
        this.pushInfo = value;
    }

    /**
     * 剩余控制次数(-1无控制)
     */
    public int[] getLastNum() {
        return this.lastNum;
    }

    public void setLastNum(int[] value) {
        this.lastNum = value;
    }

    /**
     * 定向结束时间
     */
    public int[] getEndTime() {
        return this.endTime;
    }

    public void setEndTime(int[] value) {
        this.endTime = value;
    }

    /**
     * 礼包购作原价
     */
    public String[] getOriginPrice() {
        return this.originPrice;
    }

    public void setOriginPrice(String[] value) {
        this.originPrice = value;
    }

}
