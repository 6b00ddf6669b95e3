/*
 * Requests a player's info from another server under module 21, command 118, and records both ends
 * of the request. serverId and targetId name the player being asked about, while playerId and
 * playerServerId name the asker. The same object also serves as the bounce-back. Per its field
 * comment, targetServerState 1 marks a target server that is not open, and it stays 0 until set.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * Asks the server of a player for the player's info; bounced back with targetServerState 1 when
 * that server is not linked.
 */
public class CrossPlayerInfo extends AbstractData {

	/** 被查询玩家所在服务器Id */
	private int serverId;
	/** 被查询玩家Id */
	private int targetId;
	/** 请求方是否已是好友 */
	private boolean isFriend;
	/** 请求玩家Id */
	private int playerId;
	/** 请求玩家所在服务器Id */
	private int playerServerId;
	/** 1目标服没开放 */
	private int targetServerState;

	public CrossPlayerInfo(int sessionId, int serial) {
		super((byte) 21, (byte) 118, sessionId, serial);
	}

	public CrossPlayerInfo() {
		super((byte) 21, (byte) 118);
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getTargetId() {
		return targetId;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public boolean getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getPlayerServerId() {
		return playerServerId;
	}

	public void setPlayerServerId(int playerServerId) {
		this.playerServerId = playerServerId;
	}

	public int getTargetServerState() {
		return targetServerState;
	}

	/**
	 * Only the value 1 has a stated meaning, but the field holds any int and this setter does no
	 * check.
	 */
	public void setTargetServerState(int targetServerState) {
		this.targetServerState = targetServerState;
	}
}
