/*
 * Sync message under module 21, command 120, that pairs one serverId with the ids of that server's
 * online players.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * A world server's online player ids.
 */
public class CrossSynOnlieId extends AbstractData {

	/** 服务器Id */
	private int serverId;
	/** 在线玩家Id */
	private int[] playerId;

	public CrossSynOnlieId(int sessionId, int serial) {
		super((byte) 21, (byte) 120, sessionId, serial);
	}

	public CrossSynOnlieId() {
		super((byte) 21, (byte) 120);
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Keeps the caller's array by reference, and stores an empty array or null exactly as given.
	 */
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
}
