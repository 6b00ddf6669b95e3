/*
 * Holds the same single playerId array as Invitation, under the pair 120, 106; it is stored by
 * reference and is null until set.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class KickTeamOk extends AbstractData {
	private int[] playerId;

	public KickTeamOk(int sessionId, int serial) {
		super((byte) 120, (byte) 106, sessionId, serial);
	}

	public KickTeamOk() {
		super((byte) 120, (byte) 106);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
}
