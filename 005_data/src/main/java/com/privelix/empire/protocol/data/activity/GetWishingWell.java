/*
 * Request with no fields; its constructors pass the fixed pair 0x6b, 0x16 to AbstractData, one
 * adding sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x16
 * 功能描述:请求许愿井界面信息
 * 	
 */
public class GetWishingWell extends AbstractData{

	public GetWishingWell(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x16, sessionId, serial);
	}

	public GetWishingWell() {
		super((byte) 0x6b, (byte) 0x16);
	}
}
