/*
 * A field-less request under 0x1b/0x17; unlike GetFriend it carries no filter fields at all.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取好友列表信息,好友送花用的
 */
public class GetFriendInfoList extends AbstractData {

	public GetFriendInfoList(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x17, sessionId, serial);
	}

	public GetFriendInfoList() {
		super((byte) 0x1b, (byte) 0x17);
	}

}
