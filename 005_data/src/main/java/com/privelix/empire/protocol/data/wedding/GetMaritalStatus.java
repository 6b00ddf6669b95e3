/*
 * Request with no fields for marital status; it carries only codes 0x54 and 0x01.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询婚姻状态
 */
public class GetMaritalStatus extends AbstractData {

	public GetMaritalStatus(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x01, sessionId, serial);
	}

	public GetMaritalStatus() {
		super((byte) 0x54, (byte) 0x01);
	}

}
