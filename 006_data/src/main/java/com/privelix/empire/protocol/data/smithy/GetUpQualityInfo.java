/*
 * Carries one int, playerItemId, which reads 0 until set. Both constructors pass the byte pair 85
 * and 13 to AbstractData, the longer one with datalen and version.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取升阶信息
 *
 */
public class GetUpQualityInfo extends AbstractData {

    private int playerItemId;//道具主键

    public GetUpQualityInfo(int datalen, int version) {
        super((byte) 85, (byte) 13, datalen, version);
    }

    public GetUpQualityInfo() {
        super((byte) 85, (byte) 13);
    }

    public int getPlayerItemId() {
        return playerItemId;
    }

    public void setPlayerItemId(int playerItemId) {
        this.playerItemId = playerItemId;
    }
}
