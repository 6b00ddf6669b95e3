/*
 * Request with no fields for the latest marriage record; both constructors set only codes 0x54 and
 * 0x2C.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取最近一条结婚记录
 */
public class GetMarryInfo extends AbstractData {

	public GetMarryInfo(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x2C, sessionId, serial);
	}

	public GetMarryInfo() {
		super((byte) 0x54, (byte) 0x2C);
	}

}
