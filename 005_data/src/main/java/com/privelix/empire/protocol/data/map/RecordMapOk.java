/*
 * Reply with no fields of its own; both constructors pass AbstractData the byte pair 99 and 31.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [服 -> 客]设置当前地图成功
 */
public class RecordMapOk extends AbstractData {

    public RecordMapOk(int session, int serial) {
        super((byte) 99, (byte) 31, session, serial);
    }

    public RecordMapOk() {
        super((byte) 99, (byte) 31);
    }
}
