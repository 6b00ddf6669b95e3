/*
 * Guild message with code pair 32/110 that carries only the codes and optional sessionId and
 * serial.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class ChangeMemberPostOk extends AbstractData {
	public ChangeMemberPostOk(int sessionId, int serial) {
		super((byte) 32, (byte) 110, sessionId, serial);
	}

	public ChangeMemberPostOk() {
		super((byte) 32, (byte) 110);
	}
}
