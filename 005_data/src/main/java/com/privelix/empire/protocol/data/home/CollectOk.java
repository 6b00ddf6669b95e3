package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class CollectOk extends AbstractData {
	public CollectOk(int sessionId, int serial) {
		super((byte) 26, (byte) 66, sessionId, serial);
	}

	public CollectOk() {
		super((byte) 26, (byte) 66);
	}
}
