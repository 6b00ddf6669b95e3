package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * Asks a player's own server to write the player's social info to Redis.
 */
public class CrossInitSocialInfo extends AbstractData {

	/** 玩家Id */
	private int playerId;
	/** 玩家所在服务器Id */
	private int serverId;

	/**
	 * Uses code 115. Unlike CrossBeInvite, serverId here is an int, so it defaults to 0 when not
	 * set.
	 */
	public CrossInitSocialInfo(int sessionId, int serial) {
		super((byte) 21, (byte) 115, sessionId, serial);
	}

	public CrossInitSocialInfo() {
		super((byte) 21, (byte) 115);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
