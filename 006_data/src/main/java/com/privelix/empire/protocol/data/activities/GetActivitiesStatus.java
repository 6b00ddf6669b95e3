/*
 * A message with no fields of its own. Both constructors pass AbstractData the bytes 0x43, 0x11,
 * written (67,17) in the doc comment.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得活动列表状态(67,17)
 */
public class GetActivitiesStatus extends AbstractData {
    public GetActivitiesStatus(int sequenceId, int sourceId) {
        super((byte) 0x43, (byte) 0x11, sequenceId, sourceId);
    }

    public GetActivitiesStatus() {
        super((byte) 0x43, (byte) 0x11);
    }
}
