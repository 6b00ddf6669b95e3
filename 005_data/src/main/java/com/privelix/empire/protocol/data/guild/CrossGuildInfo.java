/*
 * Guild message with code pair 32/97 naming a guild by server id and guild id, and the asking
 * player by player id and server id. CrossGuildInfoOk, under 32/98, carries its own serverId and
 * targetId for the return leg.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * Asks the server of a guild for the guild's info.
 */
public class CrossGuildInfo extends AbstractData {

	/** 公会所在服务器Id */
	private int serverId;
	/** 公会Id */
	private int targetId;
	/** 请求玩家Id */
	private int playerId;
	/** 请求玩家所在服务器Id */
	private int playerServerId;

	public CrossGuildInfo(int sessionId, int serial) {
		super((byte) 32, (byte) 97, sessionId, serial);
	}

	public CrossGuildInfo() {
		super((byte) 32, (byte) 97);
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

	public int getPlayerId() {
		return playerId;
	}

	/**
	 * Each setter stores its value as given. Nothing checks the ids, or that the two server ids
	 * differ, and any id left unset is sent as 0.
	 */
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getPlayerServerId() {
		return playerServerId;
	}

	public void setPlayerServerId(int playerServerId) {
		this.playerServerId = playerServerId;
	}
}
