/*
 * Request carrying one int, playerId, which is 0 until set; both constructors give AbstractData
 * the byte pair 15 and 21, which the header writes as 15 in hex.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 *获取鲜花列表
 *15(0x0f 15)
 */

public class GetFlowersList extends AbstractData {
    private int playerId;
    public GetFlowersList(int id,int timer){
        super((byte) 15, (byte) 21, id, timer);
    }
    public GetFlowersList(){
        super((byte) 15, (byte) 21);
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
}
