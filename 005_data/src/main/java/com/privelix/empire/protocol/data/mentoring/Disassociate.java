/*
 * Carries an id and a mode, both plain ints defaulting to 0, with the byte pair 24 and 37 passed
 * to AbstractData.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class Disassociate extends AbstractData {
	private int id;
	private int mode;

	public Disassociate(int sessionId, int serial) {
		super((byte) 24, (byte) 37, sessionId, serial);
	}

	public Disassociate() {
		super((byte) 24, (byte) 37);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
