/*
 * Holds no fields of its own; both constructors only pass the fixed bytes 21 and 63 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询坐骑信息 请求
 *
 */
public class GetHorseInfo extends AbstractData {

    public GetHorseInfo(int idx, int total) {
        super((byte) 21, (byte) 63, idx, total);
    }

    public GetHorseInfo() {
        super((byte) 21, (byte) 63);
    }
}
