/*
 * Carries the loading progress of one player in a battle, and passes the pair (70, 125) to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class LoadingPercent extends AbstractData {
	private int battleId;
	private int playerId;
	/**
	 * percent is not range-checked, so values below 0 or above 100 pass through unchanged.
	 */
	private int percent;

	public LoadingPercent(int sessionId, int serial) {
		super((byte) 70, (byte) 125, sessionId, serial);
	}

	public LoadingPercent() {
		super((byte) 70, (byte) 125);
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
