/*
 * Carries one activity id under the bytes 0x43, 0x05 (67,5). No constructor sets the id, so it
 * stays 0 until setActivitiesId is called.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得活动详细信息(67,5)
 */
public class GetActivitiesContent extends AbstractData {

    /**
     * 活动ID 有此字段则请求对应的活动信息
     */
    private int activitiesId;

    public GetActivitiesContent(int sequenceId, int sourceId) {
        super((byte) 0x43, (byte) 0x05, sequenceId, sourceId);
    }

    public GetActivitiesContent() {
        super((byte) 0x43, (byte) 0x05);
    }

    public int getActivitiesId() {
        return activitiesId;
    }

    /**
     * Stores any int as given, including 0 or a negative value.
     */
    public void setActivitiesId(int activitiesId) {
        this.activitiesId = activitiesId;
    }
}
