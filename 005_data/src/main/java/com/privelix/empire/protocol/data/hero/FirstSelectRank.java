/*
 * Message with no fields; both constructor forms pass the byte pair 120 and 73 to the base
 * constructor.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class FirstSelectRank extends AbstractData {

	public FirstSelectRank(int sessionId, int command) {
		super((byte) 120, (byte) 73, sessionId, command);
	}

	public FirstSelectRank() {
		super((byte) 120, (byte) 73);
	}

}
