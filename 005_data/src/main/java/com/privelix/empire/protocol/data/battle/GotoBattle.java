/*
 * Carries a single boolean flag, ghost, and passes the pair (70, 149) to AbstractData.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class GotoBattle extends AbstractData {
	private boolean ghost;

	public GotoBattle(int sessionId, int serial) {
		super((byte) 70, (byte) 149, sessionId, serial);
	}

	public GotoBattle() {
		super((byte) 70, (byte) 149);
	}

	public boolean getGhost() {
		return ghost;
	}

	public void setGhost(boolean ghost) {
		this.ghost = ghost;
	}
}
