/*
 * Holds one player id on top of AbstractData; both constructors pass the fixed bytes 21 and 3.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询背包信息 请求
 *
 */
public class GetPackList extends AbstractData {
    /**
     * Reads as 0 until setPlayerId is called.
     */
    private int playerId;

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public GetPackList(int idx, int total) {
        super((byte) 21, (byte) 3, idx, total);
    }

    public GetPackList() {
        super((byte) 21, (byte) 3);
    }

}
