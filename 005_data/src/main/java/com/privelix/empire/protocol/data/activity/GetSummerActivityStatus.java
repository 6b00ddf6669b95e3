/*
 * Field-free request; both constructors pass AbstractData the fixed pair 0x6b, 0x1a, one also with
 * sessionId and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x1a
 * 功能描述:获取时间副本信息
 */
public class GetSummerActivityStatus extends AbstractData {

	public GetSummerActivityStatus(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x1a, sessionId, serial);
	}

	public GetSummerActivityStatus() {
		super((byte) 0x6b, (byte) 0x1a);
	}
}
