/*
 * Carries two player ids and the target's server id, all ints with no checks. The constructors
 * pass the bytes 27 and 55 to AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服删除好友：转发到被删除玩家的服务器
 */
public class CrossDeleteFriend extends AbstractData {

	private int playerId;// 删除方玩家ID
	private int targetId;// 被删除玩家ID
	private int targetServerId;// 被删除玩家服务器ID

	public CrossDeleteFriend(int sessionId, int serial) {
		super((byte) 27, (byte) 55, sessionId, serial);
	}

	public CrossDeleteFriend() {
		super((byte) 27, (byte) 55);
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
