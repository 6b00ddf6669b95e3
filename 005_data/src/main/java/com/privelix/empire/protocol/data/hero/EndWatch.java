/*
 * Carries a playerId and a battleId over AbstractData under the pair 120, 98; battleId shares its
 * name and int type with CrossWatchMes, and both values read 0 until set.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class EndWatch extends AbstractData {
	private int playerId;
	private int battleId;

	public EndWatch(int sessionId, int serial) {
		super((byte) 120, (byte) 98, sessionId, serial);
	}

	public EndWatch() {
		super((byte) 120, (byte) 98);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}
}
