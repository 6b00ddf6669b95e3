/*
 * Carries one int, newGunId, which is 0 until setNewGunId runs; the constructors hand AbstractData
 * the byte pair 63 and 45.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取加农炮升级详情信息
 */
public class GetGunCollectInfo extends AbstractData {
	
	/**  新的加农炮ID */
    private int newGunId;

    public GetGunCollectInfo(int sessionId, int timestamp) {
        super((byte) 63, (byte) 45, sessionId, timestamp);
    }

    public GetGunCollectInfo() {
        super((byte) 63, (byte) 45);
    }

    public int getNewGunId(){
        return newGunId;
    }

    public void setNewGunId(int newGunId){
        this.newGunId = newGunId;
    }
}
