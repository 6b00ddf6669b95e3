/*
 * Message with no fields of its own, built on the pair 72 and 1, with or without session and
 * serial.
 */
package com.privelix.empire.protocol.data.errorlog;

import com.privelix.protocol.data.AbstractData;

/**
 * 拉取文件列表
 *
 */
public class GetLogList extends AbstractData {

	public GetLogList(int sessionId, int serial) {
		super((byte) 72, (byte) 1, sessionId, serial);
	}

	public GetLogList() {
		super((byte) 72, (byte) 1);
	}

}
