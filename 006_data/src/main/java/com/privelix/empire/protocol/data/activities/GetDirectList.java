/*
 * A message with no fields of its own. Both constructors give AbstractData the bytes 0x43, 0x18,
 * the (67,24) of its doc comment.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得指引列表(67,24)
 */
public class GetDirectList extends AbstractData {
    public GetDirectList(int sequenceId, int sourceId) {
        super((byte) 0x43, (byte) 0x18, sequenceId, sourceId);
    }

    public GetDirectList() {
        super((byte) 0x43, (byte) 0x18);
    }
}
