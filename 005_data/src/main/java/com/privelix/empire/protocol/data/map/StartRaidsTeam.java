/*
 * Request naming a map and a count, each a plain int with a getter and setter; both constructors
 * pass AbstractData the byte pair 99 and 36.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [客 -> 服]扫荡精英副本(创建房间)
 */
public class StartRaidsTeam extends AbstractData {
    private int		mapId;									//地图ID
    /**
     * Not checked here, so a zero or negative count passes through unchanged.
     */
    private int		times;									//扫荡次数

    public StartRaidsTeam(int session, int serial) {
        super((byte) 99, (byte) 36, session, serial);
    }

    public StartRaidsTeam() {
        super((byte) 99, (byte) 36);
    }

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
