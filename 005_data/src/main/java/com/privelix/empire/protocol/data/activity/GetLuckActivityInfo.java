/*
 * Request without fields; both constructors hand AbstractData the fixed pair 0x6b, 0x3c, one with
 * sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x3c
 * 功能描述:请求幸运转盘信息
 * 	
 */
public class GetLuckActivityInfo extends AbstractData{

	public GetLuckActivityInfo(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x3c, sessionId, serial);
	}

	public GetLuckActivityInfo() {
		super((byte) 0x6b, (byte) 0x3c);
	}
}
