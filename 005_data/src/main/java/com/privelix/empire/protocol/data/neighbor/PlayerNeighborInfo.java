/*
 * Carries one int array of player ids under byte pair 124 and 15.
 */
package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

public class PlayerNeighborInfo extends AbstractData {
	private int[] playerId;

	public PlayerNeighborInfo(int sessionId, int serial) {
		super((byte) 124, (byte) 15, sessionId, serial);
	}

	public PlayerNeighborInfo() {
		super((byte) 124, (byte) 15);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
}
