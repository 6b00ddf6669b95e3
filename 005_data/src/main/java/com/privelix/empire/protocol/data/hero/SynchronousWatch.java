/*
 * Carries the same three ints as StartWatch (battle id, player id and server id, declared in a
 * different order) under the byte pair 120 and 119. Each reads 0 until set.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class SynchronousWatch extends AbstractData {
	private int battleId;
	private int playerId;
	private int serverId;

	public SynchronousWatch(int sessionId, int serial) {
		super((byte) 120, (byte) 119, sessionId, serial);
	}

	public SynchronousWatch() {
		super((byte) 120, (byte) 119);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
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
