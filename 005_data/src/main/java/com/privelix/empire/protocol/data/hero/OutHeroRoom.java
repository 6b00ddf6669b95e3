/*
 * Message with no fields; both constructor forms pass the byte pair 120 and 24 to the base
 * constructor.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class OutHeroRoom extends AbstractData {

	public OutHeroRoom(int sessionId, int command){
		super((byte) 120, (byte) 24,sessionId,command);
	}

	public OutHeroRoom() {
		super((byte) 120, (byte) 24);
	}
}
