package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetGrowdfundingLogOk extends AbstractData {
	public GetGrowdfundingLogOk(int sessionId, int serial) {
		super((byte) 107, (byte) 153, sessionId, serial);
	}

	public GetGrowdfundingLogOk() {
		super((byte) 107, (byte) 153);
	}
}
