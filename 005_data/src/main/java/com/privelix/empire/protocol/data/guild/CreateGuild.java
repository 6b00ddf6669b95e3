/*
 * Guild message with code pair 32/113 carrying one name string. It is null until setName runs, and
 * the class does not check its length.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class CreateGuild extends AbstractData {
	private String name;

	public CreateGuild(int sessionId, int serial) {
		super((byte) 32, (byte) 113, sessionId, serial);
	}

	public CreateGuild() {
		super((byte) 32, (byte) 113);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
