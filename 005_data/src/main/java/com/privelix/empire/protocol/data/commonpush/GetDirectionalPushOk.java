/*
 * Response message holding four arrays (push descriptions, remaining counts, original prices and
 * end times) plus a push type and a function id, under the byte pair 11 and 3. The arrays are
 * separate fields, and no length rule ties them together here. Callers that pair entries by index
 * rely on whoever fills the object keeping them consistent.
 */
package com.privelix.empire.protocol.data.commonpush;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取定向推送信息-响应
 */
public class GetDirectionalPushOk extends AbstractData {
    /** 推送的信息描述 */
    private String[] pushInfo;
    /** 剩余控制次数 */
    private int[] lastNum;
    /** 默认为0,1是限时特卖礼包现实限时特卖图标 */
    private int pushType;
    /** 礼包购作原价 */
    private String[] originPrice;
    /** 请求功能id */
    private int funcId;
    /** 定向结束时间 */
    private int[] endTime;

    public GetDirectionalPushOk(int iSessionId, int iSerialId) {
        super((byte) 11, (byte) 3, iSessionId, iSerialId);
    }

    public GetDirectionalPushOk() {
        super((byte) 11, (byte) 3);
    }

    /**
     * 推送的信息描述
     */
    public String[] getPushInfo() {
        return this.pushInfo;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show through
     * getPushInfo. The same holds for every other array setter in this class.
     */
    public void setPushInfo(String[] value) {
        this.pushInfo = value;
    }

    /**
     * 剩余控制次数
     */
    public int[] getLastNum() {
        return this.lastNum;
    }

    public void setLastNum(int[] value) {
        this.lastNum = value;
    }

    /**
     * 默认为0,1是限时特卖礼包现实限时特卖图标
     */
    public int getPushType() {
        return this.pushType;
    }

    public void setPushType(int value) {
        this.pushType = value;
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

    /**
     * 请求功能id
     */
    public int getFuncId() {
        return this.funcId;
    }

    public void setFuncId(int value) {
        this.funcId = value;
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

}
