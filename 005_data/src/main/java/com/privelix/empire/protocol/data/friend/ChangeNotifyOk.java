/*
 * A field-less message under 0x1b/0x1e: apart from session id and serial, the id pair is its whole
 * content.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 设置上下线通知返回
 */
public class ChangeNotifyOk extends AbstractData {

	public ChangeNotifyOk(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x1e, sessionId, serial);
	}

	public ChangeNotifyOk() {
		super((byte) 0x1b, (byte) 0x1e);
	}

}
