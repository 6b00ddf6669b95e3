/*
 * Request with no fields; both constructors pass AbstractData the byte pair 99 and 34.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [客 -> 服]查询训练信息
 */
public class TrainMes extends AbstractData {

    public TrainMes(int session, int serial) {
        super((byte) 99, (byte) 34, session, serial);
    }

    public TrainMes() {
        super((byte) 99, (byte) 34);
    }
}
