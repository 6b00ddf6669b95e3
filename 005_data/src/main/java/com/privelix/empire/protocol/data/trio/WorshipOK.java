/*
 * Carries a playerId and a times count, both ints that read 0 until set, and passes the byte pair
 * 63 and 48 to AbstractData, the same first byte as the cross player info messages.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class WorshipOK extends AbstractData {
	private int playerId;
	private int times;

	public WorshipOK(int sessionId, int serial) {
		super((byte) 63, (byte) 48, sessionId, serial);
	}

	public WorshipOK() {
		super((byte) 63, (byte) 48);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}
}
