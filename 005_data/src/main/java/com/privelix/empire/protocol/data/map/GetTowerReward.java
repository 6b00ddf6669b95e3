/*
 * Request with no fields of its own; both constructors pass AbstractData the byte pair 99 and 25.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [客 -> 服]获取玩家历史最高层的排名奖励
 */
public class GetTowerReward extends AbstractData {

    public GetTowerReward(int session, int serial) {
        super((byte) 99, (byte) 25, session, serial);
    }

    public GetTowerReward() {
        super((byte) 99, (byte) 25);
    }
}
