/*
 * Field-free request; both constructors supply AbstractData with the fixed pair 0x6b, 0x69, one
 * plus sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x69
 * 功能描述: 获取世界杯商店信息
 */
public class GetFootballQuizStore extends AbstractData {

	public GetFootballQuizStore(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x69, sessionId, serial);
	}

	public GetFootballQuizStore() {
		super((byte) 0x6b, (byte) 0x69);
	}
}
