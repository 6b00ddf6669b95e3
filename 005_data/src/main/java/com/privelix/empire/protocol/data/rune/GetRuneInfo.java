/*
 * Fieldless message that hands AbstractData the byte pair 13, 1, optionally with a session id and
 * serial.
 */
package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求符文信息
 */
public class GetRuneInfo extends AbstractData {

	public GetRuneInfo(int sessionId, int serial) {
		super((byte) 13, (byte) 1, sessionId, serial);
	}

	public GetRuneInfo() {
		super((byte) 13, (byte) 1);
	}
}
