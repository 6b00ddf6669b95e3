package com.privelix.empire.protocol.data.error;

import com.privelix.protocol.data.AbstractData;

public class ProtocolError extends AbstractData {
	public ProtocolError(int sessionId, int serial) {
		super((byte) 71, (byte) 1, sessionId, serial);
	}

	public ProtocolError() {
		super((byte) 71, (byte) 1);
	}
}
