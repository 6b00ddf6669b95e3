package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 拒绝好友请求
 */
public class Accept extends AbstractData {

	/**
	 * The (byte, byte) constructor passes type and subType as the last two super arguments, where
	 * sibling classes pass a session id and serial. Message id 0x1b/0x1c.
	 */
	public Accept(byte type, byte subType) {
		super((byte) 0x1b, (byte) 0x1c, type, subType);
	}

	public Accept() {
		super((byte) 0x1b, (byte) 0x1c);
	}

}
