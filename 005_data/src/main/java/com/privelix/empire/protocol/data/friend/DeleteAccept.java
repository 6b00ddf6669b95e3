/*
 * Lists ids to delete as one int array under 0x1b/0x0c, so a single message can carry many ids.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 删除请求消息
 */
public class DeleteAccept extends AbstractData {

	/**
	 * Null until set; the setter keeps the caller's array itself.
	 */
	private int[] friendId; // 好友玩家id，或者黑名单，仇敌

	public DeleteAccept(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x0c, sessionId, serial);
	}

	public DeleteAccept() {
		super((byte) 0x1b, (byte) 0x0c);
	}

	public int[] getFriendId() {
		return friendId;
	}

	public void setFriendId(int[] friendId) {
		this.friendId = friendId;
	}

}
