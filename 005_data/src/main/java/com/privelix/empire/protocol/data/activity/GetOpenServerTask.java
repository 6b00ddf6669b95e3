/*
 * Request with nothing but its header; each constructor passes the fixed pair 0x6b, 0x54, one with
 * sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x54
 * 功能描述:获取开服任务
 * 	
 */
public class GetOpenServerTask extends AbstractData{
	
	public GetOpenServerTask(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x54, sessionId, serial);
	}

	public GetOpenServerTask() {
		super((byte) 0x6b, (byte) 0x54);
	}
}
