/*
 * Holds two arrays under the bytes 0x43, 0x12 (67,18). Both are null until set and are stored by
 * reference, and nothing here checks that they have equal length.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得活动列表状态(67,18)
 */
public class GetActivitiesStatusOk extends AbstractData {

    /**
     * 活动ID
     */
    private int[] activitiesId;
    /**
     * 是否可领取
     */
    private boolean[] isReceive;

    public GetActivitiesStatusOk(int sequenceId, int sourceId) {
        super((byte) 0x43, (byte) 0x12, sequenceId, sourceId);
    }

    public GetActivitiesStatusOk() {
        super((byte) 0x43, (byte) 0x12);
    }


    public int[] getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(int[] activitiesId) {
        this.activitiesId = activitiesId;
    }

    public boolean[] getIsReceive() {
        return isReceive;
    }

    /**
     * For example, ids {5, 8} with flags {true} leave id 8 with no flag at index 1.
     */
    public void setIsReceive(boolean[] isReceive) {
        this.isReceive = isReceive;
    }
}
