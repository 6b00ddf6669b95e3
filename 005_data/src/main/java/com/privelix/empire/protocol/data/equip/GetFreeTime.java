/*
 * Field-less request that adds only the byte pair 119 and 14; GetFreeTimeOk uses 119 and 15.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

/**
 * 抽奖记录--请求
 */
public class GetFreeTime extends AbstractData {

    public GetFreeTime(int iSessionId, int iSerialId) {
        super((byte) 119, (byte) 14, iSessionId, iSerialId);
    }

    public GetFreeTime() {
        super((byte) 119, (byte) 14);
    }

}
