/*
 * A request with no fields; AbstractData receives only its byte pair, with or without a session id
 * and serial.
 */
package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

public class GetAboutGame extends AbstractData {
	public GetAboutGame(int sessionId, int serial) {
		super((byte) 80, (byte) 6, sessionId, serial);
	}

	public GetAboutGame() {
		super((byte) 80, (byte) 6);
	}
}
