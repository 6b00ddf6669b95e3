package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class GetBoxInfoOk extends AbstractData {
	public GetBoxInfoOk(int sessionId, int serial) {
		super((byte) 14, (byte) 16, sessionId, serial);
	}

	public GetBoxInfoOk() {
		super((byte) 14, (byte) 16);
	}
}
