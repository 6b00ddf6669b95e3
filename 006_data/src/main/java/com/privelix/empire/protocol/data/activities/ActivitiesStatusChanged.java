/*
 * Carries one activity id under the bytes 0x43, 0x17 (67,23). The id is 0 until a constructor or
 * the setter gives it a value.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 活动状态改变,重新请求列表(67,23)
 */
public class ActivitiesStatusChanged extends AbstractData {

    /**
     * 活动ID
     */
    private int activitiesId;

    public ActivitiesStatusChanged(int sequenceId, int sourceId) {
        super((byte) 0x43, (byte) 0x17, sequenceId, sourceId);
    }

    public ActivitiesStatusChanged() {
        super((byte) 0x43, (byte) 0x17);
    }

    /**
     * Uses the no-argument super form, so sequenceId and sourceId are not passed on even though
     * the id is set.
     */
    public ActivitiesStatusChanged(int activitiesId) {
        super((byte) 0x43, (byte) 0x17);
        this.activitiesId = activitiesId;
    }


    public int getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(int activitiesId) {
        this.activitiesId = activitiesId;
    }
}
