/*
 * Declares no fields; its constructors just give AbstractData the byte pair 63 and 20, with or
 * without a session id and timestamp.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * 好友激励代理列表
 */
public class GetFriendCheerList extends AbstractData {
	
    public GetFriendCheerList(int sessionId, int timestamp) {
        super((byte) 63, (byte) 20, sessionId, timestamp);
    }

    public GetFriendCheerList() {
        super((byte) 63, (byte) 20);
    }
}
