package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class DrawRewardOk extends AbstractData {
	public DrawRewardOk(int sessionId, int serial) {
		super((byte) 26, (byte) 68, sessionId, serial);
	}

	public DrawRewardOk() {
		super((byte) 26, (byte) 68);
	}
}
