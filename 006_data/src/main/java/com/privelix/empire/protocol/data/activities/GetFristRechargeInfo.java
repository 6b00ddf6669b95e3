/*
 * A message with no fields of its own. Both constructors pass AbstractData the bytes 0x43, 0x13,
 * written (67,19) in its doc comment.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得首充信息(67,19)
 */
public class GetFristRechargeInfo extends AbstractData {
    public GetFristRechargeInfo(int sequenceId, int sourceId) {
        super((byte) 0x43, (byte) 0x13, sequenceId, sourceId);
    }

    public GetFristRechargeInfo() {
        super((byte) 0x43, (byte) 0x13);
    }
}
