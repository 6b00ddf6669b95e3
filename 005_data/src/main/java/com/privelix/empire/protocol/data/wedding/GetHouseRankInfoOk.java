package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class GetHouseRankInfoOk extends AbstractData {
	public GetHouseRankInfoOk(int sessionId, int serial) {
		super((byte) 84, (byte) 118, sessionId, serial);
	}

	public GetHouseRankInfoOk() {
		super((byte) 84, (byte) 118);
	}
}
