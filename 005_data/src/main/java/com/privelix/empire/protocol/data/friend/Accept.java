/*
 * A field-less friend message: besides the session id and serial, its whole content is the
 * 0x1b/0x1c id pair it hands to AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 拒绝好友请求
 */
public class Accept extends AbstractData {

	/**
	 * Message id 0x1b/0x1c.
	 */
	public Accept(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x1c, sessionId, serial);
	}

	public Accept() {
		super((byte) 0x1b, (byte) 0x1c);
	}

}
