/*
 * Request carrying one int id, set through setId after construction; both constructors pass the
 * fixed pair 0x6b, 0x56 to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x56
 * 功能描述:领取开服任务奖励
 * 	
 */
public class GetOpenServerReward extends AbstractData{
	private int id ;
	
	public GetOpenServerReward(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x56, sessionId, serial);
	}

	public GetOpenServerReward() {
		super((byte) 0x6b, (byte) 0x56);
	}

	public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
}
