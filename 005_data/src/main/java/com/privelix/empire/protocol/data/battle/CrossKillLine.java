/*
 * Carries one player id on top of AbstractData; the constructor passes two fixed superclass bytes.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

/**
 * 连杀
 * 
 */
public class CrossKillLine extends AbstractData {
	private int playerId;//玩家id

	public CrossKillLine() {
		// Uses 92 as its own second byte.
		super((byte) 70, (byte) 92);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
