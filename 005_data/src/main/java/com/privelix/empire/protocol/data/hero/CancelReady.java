/*
 * Message with no fields; it adds nothing beyond passing the byte pair 120 and 60 to the base
 * constructor.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class CancelReady extends AbstractData {

	public CancelReady(int sessionId, int command){
		super((byte) 120, (byte) 60,sessionId,command);
	}

	public CancelReady() {
		super((byte) 120, (byte) 60);
	}

}
