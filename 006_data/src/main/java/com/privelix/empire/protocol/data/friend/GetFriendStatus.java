/*
 * Carries no fields of its own; an instance is just an AbstractData built with the byte pair 27
 * and 11.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * （C->S）请求好友状态提示信息
 */
public class GetFriendStatus extends AbstractData {

	public GetFriendStatus(int id, int sn) {
		super((byte) 27, (byte) 11, id, sn);
	}

	public GetFriendStatus() {
		super((byte) 27, (byte) 11);
	}
}
