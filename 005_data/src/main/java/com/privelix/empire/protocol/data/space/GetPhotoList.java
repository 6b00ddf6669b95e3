/*
 * Request carrying one int, playerId, which is 0 until set; both constructors give AbstractData
 * the byte pair 15 and 13, which the header writes as 0d in hex.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取照片列表
 * 15(0x0f 0d)
 * */
public class GetPhotoList extends AbstractData {
    private int playerId;
    public GetPhotoList(int id,int timer){
        super((byte) 15, (byte) 13, id, timer);
    }
    public GetPhotoList(){
        super((byte) 15, (byte) 13);
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
}
