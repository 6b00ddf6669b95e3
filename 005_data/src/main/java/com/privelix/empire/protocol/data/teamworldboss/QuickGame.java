/*
 * Holds no fields of its own. Its only content is the byte pair 98 and 9, which is passed to the
 * base class.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 快速配对
 * 
 * 
 */
public class QuickGame extends AbstractData {

	public QuickGame(int sessionId, int serial) {
		super((byte) 98, (byte) 9, sessionId, serial);
	}

	public QuickGame() {
		super((byte) 98, (byte) 9);
	}
}
