package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class SearchPlayerOk extends AbstractData {
	public SearchPlayerOk(int sessionId, int serial) {
		super((byte) 15, (byte) 76, sessionId, serial);
	}

	public SearchPlayerOk() {
		super((byte) 15, (byte) 76);
	}
}
