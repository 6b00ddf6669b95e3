/*
 * Carries both ends of a cross-server friend request under 27/33 (27 is 0x1b). Each end is a
 * player id paired with a server id.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求添加跨服好友
 */
public class CrossApproveFriend extends AbstractData {
	
	/**
	 * An id pair only names a player together with its server id, and setting one without the
	 * other leaves the partner at the default 0.
	 */
	private int playerId;// 请求玩家ID
	private int targetId;// 被请求玩家ID
	private int targetServerId;// 被请求玩家服务器ID
	private int playerServerId;// 请求玩家服务器ID

	public CrossApproveFriend(int sessionId, int serial){
		super((byte) 27, (byte) 33, sessionId, serial);
	}

	public CrossApproveFriend() {
		super((byte) 27, (byte) 33);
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

	public int getPlayerServerId() {
		return playerServerId;
	}

	public void setPlayerServerId(int playerServerId) {
		this.playerServerId = playerServerId;
	}
	
}
