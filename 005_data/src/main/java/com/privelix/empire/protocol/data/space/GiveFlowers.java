/*
 * Sends flowers to one player under message pair (15, 23); GiveFlowersResult, at (15, 24), holds
 * the outcome as a single int.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 送花给空间主人协议(Manager, 15, 23) ( 交友协议 )
 * 
 * 
 */
public class GiveFlowers extends AbstractData {
    private int playerId;
    /**
     * Names the flower item by id; the message has no quantity field.
     */
    private int flowersId;

    public GiveFlowers(int sessionId, int serial) {
        super((byte) 15, (byte) 23, sessionId, serial);
    }

    public GiveFlowers() {
        super((byte) 15, (byte) 23);
    }

    public int getPlayerId() {
        return this.playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getFlowersId() {
        return this.flowersId;
    }

    public void setFlowersId(int flowersId) {
        this.flowersId = flowersId;
    }

}
