/*
 * Request with no fields of its own; both constructors pass AbstractData the byte pair 99 and 21.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [客 -> 服]扫荡屠妖楼层
 */
public class StartRaidsTower extends AbstractData {

    public StartRaidsTower(int session, int serial) {
        super((byte) 99, (byte) 21, session, serial);
    }

    public StartRaidsTower() {
        super((byte) 99, (byte) 21);
    }
}
