package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class GetFlowersListOk extends AbstractData {
	public GetFlowersListOk(int sessionId, int serial) {
		super((byte) 15, (byte) 70, sessionId, serial);
	}

	public GetFlowersListOk() {
		super((byte) 15, (byte) 70);
	}
}
