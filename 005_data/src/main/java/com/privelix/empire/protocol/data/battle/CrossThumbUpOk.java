/*
 * Answers a thumbs-up with the acting player's id and server id plus the target player's id and
 * name. Unlike CrossThumbUp it carries no target server id and no name for the acting player.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

/**
 * The answer to CrossThumbUp, relayed to the asking server.
 */
public class CrossThumbUpOk extends AbstractData {

	/** 点赞玩家Id */
	private int playerId;
	/** 点赞玩家所在服务器Id */
	private int serverId;
	/** 被点赞玩家Id */
	private int targetPlayerId;
	/** 被点赞玩家名字 */
	private String targetPlayerName;

	/**
	 * Both constructors pass (70, 105), the pair just after CrossThumbUp's (70, 104).
	 */
	public CrossThumbUpOk(int sessionId, int serial) {
		super((byte) 70, (byte) 105, sessionId, serial);
	}

	public CrossThumbUpOk() {
		super((byte) 70, (byte) 105);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/**
	 * serverId is the only server field in this message and it is an int.
	 */
	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}

	public String getTargetPlayerName() {
		return targetPlayerName;
	}

	public void setTargetPlayerName(String targetPlayerName) {
		this.targetPlayerName = targetPlayerName;
	}
}
