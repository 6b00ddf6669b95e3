/*
 * Carries two ints, index and version, under the byte codes 127 and 8. Both are 0 until set.
 */
package com.privelix.empire.protocol.data.luckybox;

import com.privelix.protocol.data.AbstractData;

public class TurnCard extends AbstractData {
	private int index;
	private int version;

	/**
	 * Uses the same byte pair as the no-argument constructor.
	 */
	public TurnCard(int sessionId, int serial) {
		super((byte) 127, (byte) 8, sessionId, serial);
	}

	public TurnCard() {
		super((byte) 127, (byte) 8);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
