/*
 * Carries a single int array of player ids under byte pair 104 and 6; it is null until set.
 */
package com.privelix.empire.protocol.data.monthcard;

import com.privelix.protocol.data.AbstractData;

public class GiveMonthCard extends AbstractData {
	private int[] playerId;

	public GiveMonthCard(int sessionId, int serial) {
		super((byte) 104, (byte) 6, sessionId, serial);
	}

	public GiveMonthCard() {
		super((byte) 104, (byte) 6);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
}
