package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class DiamondLotteryOk extends AbstractData {
	public DiamondLotteryOk(int sessionId, int serial) {
		super((byte) 107, (byte) 142, sessionId, serial);
	}

	public DiamondLotteryOk() {
		super((byte) 107, (byte) 142);
	}
}
