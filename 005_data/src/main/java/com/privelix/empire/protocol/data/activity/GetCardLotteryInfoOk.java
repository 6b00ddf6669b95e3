package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetCardLotteryInfoOk extends AbstractData {
	public GetCardLotteryInfoOk(int sessionId, int serial) {
		super((byte) 107, (byte) 149, sessionId, serial);
	}

	public GetCardLotteryInfoOk() {
		super((byte) 107, (byte) 149);
	}
}
