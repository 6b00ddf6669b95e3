/*
 * Carries one int, playerItemId, which reads 0 until set. Both constructors pass the byte pair 85
 * and 5 to AbstractData, the longer one with datalen and version.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取当前升级信息，主要有升级消耗,升级后信息
 */

public class GetUpgradeInfo extends AbstractData {

    // 道具唯一id；
    private int playerItemId;

    public GetUpgradeInfo(int datalen, int version) {
        super((byte) 85, (byte) 5, datalen, version);
    }

    public GetUpgradeInfo() {
        super((byte) 85, (byte) 5);
    }

    public int getPlayerItemId() {
        return playerItemId;
    }

    public void setPlayerItemId(int playerItemId) {
        this.playerItemId = playerItemId;
    }
}
