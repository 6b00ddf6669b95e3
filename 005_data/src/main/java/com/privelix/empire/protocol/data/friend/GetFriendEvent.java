/*
 * A field-less request under 0x1b/0x1a; FriendEventOk uses the next id, 0x1b, so the two pair by
 * id.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取友好度时获取好友事件.
 */
public class GetFriendEvent extends AbstractData {

	public GetFriendEvent(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x1a, sessionId, serial);
	}

	public GetFriendEvent() {
		super((byte) 0x1b, (byte) 0x1a);
	}

}
