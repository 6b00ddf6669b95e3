/*
 * Message with no fields; all it carries is the byte pair 112, 14 passed to AbstractData.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class DrawAwakeSuit extends AbstractData {
	public DrawAwakeSuit(int sessionId, int serial) {
		super((byte) 112, (byte) 14, sessionId, serial);
	}

	public DrawAwakeSuit() {
		super((byte) 112, (byte) 14);
	}
}
