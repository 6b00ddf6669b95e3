/*
 * Request to leave a guild under code 0x5607, carrying the id of the player who leaves.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 退出公会(0x5607):退出公会<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class ExitConsortia extends AbstractData {

    /**
     * Defaults to 0 because neither constructor sets it; callers fill it with setPlayerId.
     */
    private int playerId;//玩家id

    public ExitConsortia(int mid, int sid) {
        super((byte) 0x56, (byte) 0x07, mid, sid);
    }

    public ExitConsortia() {
        super((byte) 0x56, (byte) 0x07);
    }

    /**
     * 玩家id
     * @return
     */
    public int getPlayerId() {
        return playerId;
    }

    /**
     * 玩家id
     * @param playerId
     */
    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
}
