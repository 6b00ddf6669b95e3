/*
 * Request with no payload; both constructors pass the fixed pair 0x6b, 0x30 to AbstractData, one
 * with sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x30
 * 功能描述:请求全民基金
 * 	
 */
public class GetGrowdfunding extends AbstractData{
	public GetGrowdfunding(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x30, sessionId, serial);
	}

	public GetGrowdfunding() {
		super((byte) 0x6b, (byte) 0x30);
	}
}
