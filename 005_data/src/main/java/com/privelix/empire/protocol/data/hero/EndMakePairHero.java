/*
 * Message with no fields; both constructor forms pass the byte pair 120 and 28 to the base
 * constructor.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class EndMakePairHero extends AbstractData {

	public EndMakePairHero(int sessionId, int command){
		super((byte) 120, (byte) 28,sessionId,command);
	}

	public EndMakePairHero() {
		super((byte) 120, (byte) 28);
	}

}
