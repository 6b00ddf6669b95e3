package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GrowdfundingOk extends AbstractData {
	public GrowdfundingOk(int sessionId, int serial) {
		super((byte) 107, (byte) 159, sessionId, serial);
	}

	public GrowdfundingOk() {
		super((byte) 107, (byte) 159);
	}
}
