/*
 * Fieldless message that hands AbstractData the byte pair 13, 13, with or without a session id and
 * serial.
 */
package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

/**
 * 刷新商品
 */
public class RefreshRuneStore extends AbstractData {

	public RefreshRuneStore(int sessionId, int serial) {
		super((byte) 13, (byte) 13, sessionId, serial);
	}

	public RefreshRuneStore() {
		super((byte) 13, (byte) 13);
	}
}
