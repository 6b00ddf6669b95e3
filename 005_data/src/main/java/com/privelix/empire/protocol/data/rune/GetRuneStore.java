/*
 * Fieldless message passing AbstractData the bytes 13 and 11, optionally with a session id and
 * serial.
 */
package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求符文商店信息
 */
public class GetRuneStore extends AbstractData {

	public GetRuneStore(int sessionId, int serial) {
		super((byte) 13, (byte) 11, sessionId, serial);
	}

	public GetRuneStore() {
		super((byte) 13, (byte) 11);
	}
}
