/*
 * Request under module 21, command 128, naming players by id in one int array that is stored by
 * reference and is null until set.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetSimpleInfo extends AbstractData {
	private int[] playerId;

	public GetSimpleInfo(int sessionId, int serial) {
		super((byte) 21, (byte) 128, sessionId, serial);
	}

	public GetSimpleInfo() {
		super((byte) 21, (byte) 128);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
}
