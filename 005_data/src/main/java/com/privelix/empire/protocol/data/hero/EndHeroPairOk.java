/*
 * Message with no fields; both constructor forms pass the byte pair 120 and 36 to the base
 * constructor.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class EndHeroPairOk extends AbstractData {

	public EndHeroPairOk(int sessionId, int command){
		super((byte) 120, (byte) 36,sessionId,command);
	}

	public EndHeroPairOk() {
		super((byte) 120, (byte) 36);
	}
}
