/*
 * Message with no fields of its own, under the pair 109 and 4, built with or without session and
 * serial.
 */
package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * 装备升星回复
 * 
 */
public class UpStarOK extends AbstractData {

	public UpStarOK(int sessionId, int serial) {
		super((byte) 109, (byte) 4, sessionId, serial);
	}

	public UpStarOK() {
		super((byte) 109, (byte) 4);
	}

}
