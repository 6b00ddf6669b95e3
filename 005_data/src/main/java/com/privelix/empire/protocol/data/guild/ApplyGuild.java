/*
 * Guild message with code pair 32/101 carrying a single int id, which reads as 0 if setId is never
 * called.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class ApplyGuild extends AbstractData {
	private int id;

	public ApplyGuild(int sessionId, int serial) {
		super((byte) 32, (byte) 101, sessionId, serial);
	}

	public ApplyGuild() {
		super((byte) 32, (byte) 101);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
