/*
 * Carries one int array of player ids under byte pair 21 and 124; it is null until set.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class CheckOnline extends AbstractData {
	private int[] playerId;

	public CheckOnline(int sessionId, int serial) {
		super((byte) 21, (byte) 124, sessionId, serial);
	}

	public CheckOnline() {
		super((byte) 21, (byte) 124);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
}
