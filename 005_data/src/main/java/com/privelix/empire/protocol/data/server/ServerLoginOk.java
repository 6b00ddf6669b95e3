/*
 * Fieldless message that only passes the byte pair 1, 2 to AbstractData.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class ServerLoginOk extends AbstractData {

	public ServerLoginOk(int sessionId, int serial) {
		super((byte) 1, (byte) 2, sessionId, serial);
	}

	public ServerLoginOk() {
		super((byte) 1, (byte) 2);
	}

}
