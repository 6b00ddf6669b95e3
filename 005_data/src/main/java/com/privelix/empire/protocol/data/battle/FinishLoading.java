/*
 * Carries a battleId and a playerId, and passes the pair (70, 145) to AbstractData.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class FinishLoading extends AbstractData {
	private int battleId;
	private int playerId;

	/**
	 * The session id and serial given here go straight to AbstractData.
	 */
	public FinishLoading(int sessionId, int serial) {
		super((byte) 70, (byte) 145, sessionId, serial);
	}

	public FinishLoading() {
		super((byte) 70, (byte) 145);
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
}
