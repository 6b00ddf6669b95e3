/*
 * Guild message with code pair 32/99 carrying one int id, which is 0 until set; only the first
 * constructor passes sessionId and serial.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class Abdicate extends AbstractData {
	private int id;

	public Abdicate(int sessionId, int serial) {
		super((byte) 32, (byte) 99, sessionId, serial);
	}

	public Abdicate() {
		super((byte) 32, (byte) 99);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
