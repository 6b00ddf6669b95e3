package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class ExtractOk extends AbstractData {
	public ExtractOk(int sessionId, int serial) {
		super((byte) 112, (byte) 8, sessionId, serial);
	}

	public ExtractOk() {
		super((byte) 112, (byte) 8);
	}
}
