package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class CardLotteryOk extends AbstractData {
	public CardLotteryOk(int sessionId, int serial) {
		super((byte) 107, (byte) 139, sessionId, serial);
	}

	public CardLotteryOk() {
		super((byte) 107, (byte) 139);
	}
}
