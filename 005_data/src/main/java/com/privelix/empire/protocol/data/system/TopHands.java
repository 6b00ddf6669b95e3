package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

/**
 * Has no fields of its own. Both constructors pass the same pair, 80 and 5.
 */
public class TopHands extends AbstractData {
	public TopHands(int sessionId, int serial) {
		super((byte) 80, (byte) 5, sessionId, serial);
	}

	public TopHands() {
		super((byte) 80, (byte) 5);
	}
}
