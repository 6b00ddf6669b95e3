/*
 * Reply with no fields, so it carries nothing beyond its AbstractData part; both constructors pass
 * the byte pair 99 and 26.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [服 -> 客]获取排名奖励成功
 */
public class GetTowerRewardOk extends AbstractData {

    public GetTowerRewardOk(int session, int serial) {
        super((byte) 99, (byte) 26, session, serial);
    }

    public GetTowerRewardOk() {
        super((byte) 99, (byte) 26);
    }
}
