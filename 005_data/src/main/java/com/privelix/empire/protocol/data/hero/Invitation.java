/*
 * Carries one int array of player ids over AbstractData under the pair 120, 105; the array is
 * stored by reference and is null until set.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class Invitation extends AbstractData {
	private int[] playerId;

	public Invitation(int sessionId, int serial) {
		super((byte) 120, (byte) 105, sessionId, serial);
	}

	public Invitation() {
		super((byte) 120, (byte) 105);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
}
