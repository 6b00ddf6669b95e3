/*
 * Holds two flags, newFriend and newInvite, in an AbstractData subclass built with the byte pair
 * 27 and 12.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 *	（S->C）返回好友状态提示信息
 */
public class GetFriendStatusOk extends AbstractData {
	private boolean newFriend; 							//1	是否有新好友
	private boolean newInvite;							//2	是否有新邀请

	public GetFriendStatusOk(int id, int sn) {
		super((byte) 27, (byte) 12, id, sn);
	}

	public GetFriendStatusOk() {
		super((byte) 27, (byte) 12);
	}

	/**
	 * Sets both flags at once but passes no id or sn to the superclass. The no-argument form
	 * leaves both flags false.
	 */
	public GetFriendStatusOk(boolean newFriend, boolean newInvite) {
		super((byte) 27, (byte) 12);
		this.newFriend = newFriend;
		this.newInvite = newInvite;
	}

	public boolean getNewFriend() {
		return newFriend;
	}

	public void setNewFriend(boolean newFriend) {
		this.newFriend = newFriend;
	}

	public boolean getNewInvite() {
		return newInvite;
	}

	public void setNewInvite(boolean newInvite) {
		this.newInvite = newInvite;
	}
}
