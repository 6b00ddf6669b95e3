/*
 * Guild message with code pair 32/143 with no fields of its own.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class CreateWarRoom extends AbstractData {
	public CreateWarRoom(int sessionId, int serial) {
		super((byte) 32, (byte) 143, sessionId, serial);
	}

	public CreateWarRoom() {
		super((byte) 32, (byte) 143);
	}
}
