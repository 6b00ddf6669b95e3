/*
 * Request message with no payload fields; both constructors hand AbstractData the fixed byte pair
 * 17 and 1.
 */
package com.privelix.empire.protocol.data.shape;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取变身信息
 * 17(0x11 0x01)
 *
 */
public class GetShapeInfo extends AbstractData {
    public GetShapeInfo(int id, int timer) {
        super((byte) 17, (byte) 1, id, timer);
    }

    public GetShapeInfo() {
        super((byte) 17, (byte) 1);
    }


}
