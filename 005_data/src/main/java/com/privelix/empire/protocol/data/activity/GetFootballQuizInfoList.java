/*
 * Carries no fields; each constructor passes the fixed pair 0x6b, 0x5d up to AbstractData, one
 * also with sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x5d
 * 功能描述:获取竞猜押注信息
 */
public class GetFootballQuizInfoList extends AbstractData {

	public GetFootballQuizInfoList(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x5d, sessionId, serial);
	}

	public GetFootballQuizInfoList() {
		super((byte) 0x6b, (byte) 0x5d);
	}
}
