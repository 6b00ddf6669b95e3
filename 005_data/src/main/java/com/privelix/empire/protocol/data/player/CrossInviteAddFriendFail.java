package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * Tells the other player's server that a friend add across servers failed (the list is full).
 */
public class CrossInviteAddFriendFail extends AbstractData {

	/** 好友已满的玩家Id */
	private int playerId;
	/** 对方玩家Id */
	private int targetId;
	/** 对方玩家所在服务器Id */
	private int targetServerId;

	/**
	 * Uses code 117. playerId here is the player whose list is full, which is not necessarily the
	 * playerId of the CrossInviteAddFriend it answers.
	 */
	public CrossInviteAddFriendFail(int sessionId, int serial) {
		super((byte) 21, (byte) 117, sessionId, serial);
	}

	public CrossInviteAddFriendFail() {
		super((byte) 21, (byte) 117);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getTargetId() {
		return targetId;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public int getTargetServerId() {
		return targetServerId;
	}

	public void setTargetServerId(int targetServerId) {
		this.targetServerId = targetServerId;
	}
}
