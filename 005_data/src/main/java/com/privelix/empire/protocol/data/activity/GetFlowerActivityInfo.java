/*
 * Request with no fields of its own; both constructors give AbstractData the fixed pair 0x6b,
 * 0x75, one adding sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x75
 * 功能描述:获取鲜花排行榜信息
 * 	
 */
public class GetFlowerActivityInfo extends AbstractData{

	public GetFlowerActivityInfo(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x75, sessionId, serial);
	}

	public GetFlowerActivityInfo() {
		super((byte) 0x6b, (byte) 0x75);
	}
}
