/*
 * Request with no fields; the GetLoveLogOK reply uses code 0x30 against this class's 0x2F.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取爱情日志
 */
public class GetLoveLog extends AbstractData {

	public GetLoveLog(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x2F, sessionId, serial);
	}

	public GetLoveLog() {
		super((byte) 0x54, (byte) 0x2F);
	}

}
