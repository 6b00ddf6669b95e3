/*
 * Request with no fields of its own: only the byte pair 99 and 17 goes to AbstractData, with or
 * without session and serial.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [客 -> 服]获取屠妖排行榜信息
 */
public class GetTowerRank extends AbstractData {

    public GetTowerRank(int session, int serial) {
        super((byte) 99, (byte) 17, session, serial);
    }

    public GetTowerRank() {
        super((byte) 99, (byte) 17);
    }
}
