/*
 * Message with no fields, built with the byte pair 120 and 85; HeroStartTimeOk, built with 86,
 * holds the schedule values.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class HeroStartTime extends AbstractData {

	public HeroStartTime(int sessionId, int command) {
		super((byte) 120, (byte) 85, sessionId, command);
	}

	public HeroStartTime() {
		super((byte) 120, (byte) 85);
	}
	
}
