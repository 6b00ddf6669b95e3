/*
 * A reply with no fields of its own. Both constructors hand the byte pair 27 and 10 to
 * AbstractData and add nothing else.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 拒绝好友请求回馈
 */
public class RejectFriendOk extends AbstractData {


	public RejectFriendOk(int serverModelId, int methodNo) {
		super((byte) 27, (byte)10, serverModelId, methodNo);
	}

	public RejectFriendOk() {
		super((byte) 27, (byte)10);
	}

}
