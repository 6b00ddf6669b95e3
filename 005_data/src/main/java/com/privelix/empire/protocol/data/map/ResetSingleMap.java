/*
 * Request holding one map ID, which is 0 until setMapId runs; both constructors pass AbstractData
 * the byte pair 99 and 29.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [客 -> 服]请求重置地图
 */
public class ResetSingleMap extends AbstractData {
    private int		mapId;									//地图ID

    public ResetSingleMap(int session, int serial) {
        super((byte) 99, (byte) 29, session, serial);
    }

    public ResetSingleMap() {
        super((byte) 99, (byte) 29);
    }

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }
}
