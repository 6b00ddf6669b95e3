/*
 * Fieldless message passing AbstractData the bytes 13 and 7, with or without a session id and
 * serial.
 */
package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求符文列表
 */
public class GetRuneList extends AbstractData {

	public GetRuneList(int sessionId, int serial) {
		super((byte) 13, (byte) 7, sessionId, serial);
	}

	public GetRuneList() {
		super((byte) 13, (byte) 7);
	}
}
