/*
 * Request message carrying a channel id, a push type and a function id, built on AbstractData with
 * the byte pair 11 and 2. GetDirectionalPushOk, in the same package, uses 11 and 3 and also has
 * pushType and funcId fields.
 */
package com.privelix.empire.protocol.data.commonpush;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取定向推送信息-请求
 */
public class GetDirectionalPush extends AbstractData {
    /** 渠道类型 */
    private int channelId;
    /** 定向礼包类型(3为等级礼包,4为角色流失礼包)  */
    private int pushType;
    /** 请求功能的id  */
    private int funcId;

    /**
     * Passes the session and serial ids to AbstractData along with the same byte pair that the
     * no-argument constructor below uses.
     */
    public GetDirectionalPush(int iSessionId, int iSerialId) {
        super((byte) 11, (byte) 2, iSessionId, iSerialId);
    }

    public GetDirectionalPush() {
        super((byte) 11, (byte) 2);
    }

    /**
     * 渠道类型
     */
    public int getChannelId() {
        return this.channelId;
    }

    public void setChannelId(int value) {
        this.channelId = value;
    }

    /**
     * 定向礼包类型(3为等级礼包,4为角色流失礼包)
     */
    public int getPushType() {
        return this.pushType;
    }

    public void setPushType(int value) {
        this.pushType = value;
    }

    /**
     * 请求功能的id
     */
    public int getFuncId() {
        return this.funcId;
    }

    public void setFuncId(int value) {
        this.funcId = value;
    }

}
