/*
 * Carries a playerId and a teamId over AbstractData under the pair 120, 96; as plain ints, both
 * read 0 when never set.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class CrossFightSuc extends AbstractData {
	private int playerId;
	private int teamId;

	public CrossFightSuc(int sessionId, int serial) {
		super((byte) 120, (byte) 96, sessionId, serial);
	}

	public CrossFightSuc() {
		super((byte) 120, (byte) 96);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}
}
