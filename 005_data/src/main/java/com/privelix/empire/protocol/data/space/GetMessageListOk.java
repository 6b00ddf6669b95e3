package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class GetMessageListOk extends AbstractData {
	public GetMessageListOk(int sessionId, int serial) {
		super((byte) 15, (byte) 72, sessionId, serial);
	}

	public GetMessageListOk() {
		super((byte) 15, (byte) 72);
	}
}
