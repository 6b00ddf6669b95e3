/*
 * Fieldless message tagged with the bytes 0x20 and 0x1E, optionally with a session id and serial.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求获取公会操作记录数据.
 */
public class GetOperationLog extends AbstractData {

	public GetOperationLog(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x1E, sessionId, serial);
	}

	public GetOperationLog() {
		super((byte) 0x20, (byte) 0x1E);
	}
}
