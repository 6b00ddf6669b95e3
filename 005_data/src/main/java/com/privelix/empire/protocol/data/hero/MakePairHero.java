/*
 * Message with no fields; both constructor forms pass the byte pair 120 and 23 to the base
 * constructor.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class MakePairHero extends AbstractData {

	public MakePairHero(int sessionId, int command){
		super((byte) 120, (byte) 23,sessionId,command);
	}

	public MakePairHero() {
		super((byte) 120, (byte) 23);
	}

}
