/*
 * Empty request; its constructors pass the fixed pair 0x6b, 0x77 to AbstractData, one with
 * sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x77
 */
public class GetMarkTaskInfo extends AbstractData{

	public GetMarkTaskInfo(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x77, sessionId, serial);
	}

	public GetMarkTaskInfo() {
		super((byte) 0x6b, (byte) 0x77);
	}

}
