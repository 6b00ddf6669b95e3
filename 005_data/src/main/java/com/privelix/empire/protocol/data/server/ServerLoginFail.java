package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

/**
 * Refuses a ServerLogin whose password is wrong.
 */
public class ServerLoginFail extends AbstractData {

	/**
	 * Carries no fields, so only the pair 1, 3 is passed on.
	 */
	public ServerLoginFail(int sessionId, int serial) {
		super((byte) 1, (byte) 3, sessionId, serial);
	}

	public ServerLoginFail() {
		super((byte) 1, (byte) 3);
	}
}
