/*
 * Carries the three ids of a cross-server friend add under module 21, command 116, and is built
 * empty and then filled through setters. Nothing here checks the ids, so each stays 0 until it is
 * set.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * Tells the other player's server that a friend was added across servers.
 */
public class CrossInviteAddFriend extends AbstractData {

	/** 添加好友的玩家Id */
	private int playerId;
	/** 被添加的玩家Id */
	private int targetId;
	/** 被添加的玩家所在服务器Id */
	private int targetServerId;

	/**
	 * Use this form when the message belongs to a session: sessionId and serial go straight to
	 * AbstractData along with the two codes.
	 */
	public CrossInviteAddFriend(int sessionId, int serial) {
		super((byte) 21, (byte) 116, sessionId, serial);
	}

	public CrossInviteAddFriend() {
		super((byte) 21, (byte) 116);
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
