/*
 * Guild message with code pair 32/114 carrying one int id, which reads as 0 if setId is never
 * called.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class CreateGuildOk extends AbstractData {
	private int id;

	public CreateGuildOk(int sessionId, int serial) {
		super((byte) 32, (byte) 114, sessionId, serial);
	}

	public CreateGuildOk() {
		super((byte) 32, (byte) 114);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
