/*
 * Request message that carries only a channel id, under the byte pair 11 and 4; unlike
 * GetDirectionalPush, it has no push type or function id.
 */
package com.privelix.empire.protocol.data.commonpush;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询购买定向推送表
 */
public class GetStoredDirectionalPush extends AbstractData {
    /** 渠道ID */
    private int channelId;

    public GetStoredDirectionalPush(int iSessionId, int iSerialId) {
        super((byte) 11, (byte) 4, iSessionId, iSerialId);
    }

    public GetStoredDirectionalPush() {
        super((byte) 11, (byte) 4);
    }

    /**
     * 渠道ID
     */
    public int getChannelId() {
        return this.channelId;
    }

    public void setChannelId(int value) {
        this.channelId = value;
    }

}
