/*
 * Carries one int id with plain accessors. Both constructors give AbstractData the same byte pair,
 * and one also passes a session id and serial.
 */
package com.privelix.empire.protocol.data.starsoul;

import com.privelix.protocol.data.AbstractData;

public class ActivityStar extends AbstractData {
	private int id;

	public ActivityStar(int sessionId, int serial) {
		super((byte) 115, (byte) 1, sessionId, serial);
	}

	public ActivityStar() {
		super((byte) 115, (byte) 1);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
