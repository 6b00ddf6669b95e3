/*
 * Response holding a single byte status. valueOf builds it on the no-argument constructor, so no
 * sessionId or serial is attached. The two-argument constructor attaches them but leaves status at
 * 0 until setStatus runs.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x21
 * 功能描述:返回代言人活动信息
 */
public class GetSpokesmanActivityStatusOk extends AbstractData {
    private byte status ;
    
    public static GetSpokesmanActivityStatusOk valueOf(byte status){
    	GetSpokesmanActivityStatusOk vo = new GetSpokesmanActivityStatusOk();
    	vo.status = status;
    	return vo;
    }
    
	public GetSpokesmanActivityStatusOk(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x21, sessionId, serial);
	}

	public GetSpokesmanActivityStatusOk() {
		super((byte) 0x6b, (byte) 0x21);
	}

	public byte getStatus() {
        return status;
    }
    public void setStatus(byte status) {
        this.status = status;
    }
}
