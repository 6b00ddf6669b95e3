/*
 * Guild message with code pair 32/120 with no fields of its own.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class ExpelMemberOk extends AbstractData {
	public ExpelMemberOk(int sessionId, int serial) {
		super((byte) 32, (byte) 120, sessionId, serial);
	}

	public ExpelMemberOk() {
		super((byte) 32, (byte) 120);
	}
}
