/*
 * Guild message with code pair 32/100 that carries no fields of its own beyond the codes.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class AbdicateOk extends AbstractData {
	public AbdicateOk(int sessionId, int serial) {
		super((byte) 32, (byte) 100, sessionId, serial);
	}

	public AbdicateOk() {
		super((byte) 32, (byte) 100);
	}
}
