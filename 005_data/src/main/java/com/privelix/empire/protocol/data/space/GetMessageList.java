/*
 * Request carrying one int, playerId, which is 0 until set; both constructors give AbstractData
 * the byte pair 15 and 9, which the header writes as 09.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 留言列表
 * 15(0x0f 09)
 *
 * */
public class GetMessageList extends AbstractData {
    private int playerId;
    public GetMessageList(int id,int timer){
        super((byte) 15, (byte) 9, id, timer);
    }
    public GetMessageList(){
        super((byte) 15, (byte) 9);
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
}
