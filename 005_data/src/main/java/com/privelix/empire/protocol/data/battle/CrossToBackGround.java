/*
 * Carries a battleId and a playerId, and passes the pair (70, 120) to AbstractData.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CrossToBackGround extends AbstractData {
	private int battleId;
	private int playerId;

	/**
	 * The two-argument constructor also hands the session id and serial on to AbstractData.
	 */
	public CrossToBackGround(int sessionId, int serial) {
		super((byte) 70, (byte) 120, sessionId, serial);
	}

	public CrossToBackGround() {
		super((byte) 70, (byte) 120);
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
