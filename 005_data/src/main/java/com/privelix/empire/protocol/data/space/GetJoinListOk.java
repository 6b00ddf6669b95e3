package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class GetJoinListOk extends AbstractData {
	public GetJoinListOk(int sessionId, int serial) {
		super((byte) 15, (byte) 71, sessionId, serial);
	}

	public GetJoinListOk() {
		super((byte) 15, (byte) 71);
	}
}
