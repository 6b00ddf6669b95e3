/*
 * Carries three ints (battle id, server id and player id), each 0 until set, under the byte pair
 * 120 and 115. Server id is a single int here, while StartWatchOk holds server ids as Strings.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class StartWatch extends AbstractData {
	private int battleId;
	private int serverId;
	private int playerId;

	public StartWatch(int sessionId, int serial) {
		super((byte) 120, (byte) 115, sessionId, serial);
	}

	public StartWatch() {
		super((byte) 120, (byte) 115);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
