/*
 * Request holding one map ID in a plain field with a getter and setter; both constructors pass
 * AbstractData the byte pair 99 and 32.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [客 -> 服]刷新地图数据
 */
public class RefreshMapRecord extends AbstractData {
    private int		mapId;									//地图ID

    public RefreshMapRecord(int session, int serial) {
        super((byte) 99, (byte) 32, session, serial);
    }

    public RefreshMapRecord() {
        super((byte) 99, (byte) 32);
    }

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }
}
