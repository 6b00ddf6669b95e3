/*
 * Request with no fields; both constructors pass AbstractData the byte pair 99 and 24.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [客 -> 服]重置屠妖楼层
 */
public class ResetTowerMap extends AbstractData {

    public ResetTowerMap(int session, int serial) {
        super((byte) 99, (byte) 24, session, serial);
    }

    public ResetTowerMap() {
        super((byte) 99, (byte) 24);
    }
}
