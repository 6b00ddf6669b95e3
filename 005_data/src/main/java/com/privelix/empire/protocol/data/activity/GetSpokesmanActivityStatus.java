/*
 * No fields here; both constructors give AbstractData the fixed pair 0x6b, 0x20, one adding
 * sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x20
 * 功能描述:获取代言人活动信息
 */
public class GetSpokesmanActivityStatus extends AbstractData {

	public GetSpokesmanActivityStatus(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x20, sessionId, serial);
	}

	public GetSpokesmanActivityStatus() {
		super((byte) 0x6b, (byte) 0x20);
	}
}
