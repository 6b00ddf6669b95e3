/*
 * Fieldless message that hands AbstractData the byte pair 13, 16, with or without a session id and
 * serial.
 */
package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求抽奖信息
 */
public class GetLotteryInfo extends AbstractData {

	public GetLotteryInfo(int sessionId, int serial) {
		super((byte) 13, (byte) 16, sessionId, serial);
	}

	public GetLotteryInfo() {
		super((byte) 13, (byte) 16);
	}
}
