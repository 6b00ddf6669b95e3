/*
 * Carries the same battleId, playerId and percent as LoadingPercent, but passes the pair (70, 153)
 * instead of (70, 125).
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class OtherLoadingPercent extends AbstractData {
	private int battleId;
	private int playerId;
	/**
	 * As in LoadingPercent, percent has no range check.
	 */
	private int percent;

	public OtherLoadingPercent(int sessionId, int serial) {
		super((byte) 70, (byte) 153, sessionId, serial);
	}

	public OtherLoadingPercent() {
		super((byte) 70, (byte) 153);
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

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}
}
