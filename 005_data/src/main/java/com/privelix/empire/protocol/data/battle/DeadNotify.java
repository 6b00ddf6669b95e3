/*
 * Carries a single playerId, and passes the pair (70, 144) to AbstractData.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class DeadNotify extends AbstractData {
	private int playerId;

	public DeadNotify(int sessionId, int serial) {
		super((byte) 70, (byte) 144, sessionId, serial);
	}

	public DeadNotify() {
		super((byte) 70, (byte) 144);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
