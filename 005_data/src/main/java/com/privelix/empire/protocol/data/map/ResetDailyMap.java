/*
 * Request holding one section ID; both constructors pass AbstractData the byte pair 99 and 40, and
 * sectionId stays 0 unless setSectionId is called.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [客 -> 服]请求重置地图。重置该区域所有超级精英关卡
 */
public class ResetDailyMap extends AbstractData {
    private int		sectionId;								//区域ID

    public ResetDailyMap(int session, int serial) {
        super((byte) 99, (byte) 40, session, serial);
    }

    public ResetDailyMap() {
        super((byte) 99, (byte) 40);
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }
}
