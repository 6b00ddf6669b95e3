/*
 * Fieldless message handing AbstractData the byte pair 1, 63, optionally with a session id and
 * serial.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

/**
 * 通知断线，调试用
 */
public class ShutDown extends AbstractData {

	public ShutDown(int sessionId, int serial) {
		super((byte) 1, (byte) 63, sessionId, serial);
	}

	public ShutDown() {
		super((byte) 1, (byte) 63);
	}

}
