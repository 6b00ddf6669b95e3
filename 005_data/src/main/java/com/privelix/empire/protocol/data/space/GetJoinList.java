/*
 * Request carrying one int, playerId, which is 0 until set; both constructors give AbstractData
 * the byte pair 15 and 17, which the header writes as 11 in hex.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取申请列表
 * 15(0x0f 11)
 *
 * **/
public class GetJoinList extends AbstractData {
    private int playerId;
    public GetJoinList(int id,int timer){
        super((byte) 15, (byte) 17, id, timer);
    }
    public GetJoinList(){
        super((byte) 15, (byte) 17);
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
}
