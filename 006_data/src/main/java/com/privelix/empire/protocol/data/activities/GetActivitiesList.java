/*
 * A message with no fields of its own. Both constructors give AbstractData the bytes 0x43, 0x01,
 * shown as (67,1) in the doc comment.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取角色活动列表(67,1)
 */
public class GetActivitiesList extends AbstractData {

    public GetActivitiesList(int sequenceId, int sourceId) {
        super((byte) 0x43, (byte) 0x01, sequenceId, sourceId);
    }

    public GetActivitiesList() {
        super((byte) 0x43, (byte) 0x01);
    }


}
