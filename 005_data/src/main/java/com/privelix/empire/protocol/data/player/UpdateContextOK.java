/*
 * Reply with no payload: its constructors only pass the byte pair 21 and 61 to AbstractData.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|61　玩家体验返回
 */
public class UpdateContextOK extends AbstractData {
	public UpdateContextOK(int sessionID, int serial) {
		super((byte) 21, (byte) 61, sessionID, serial);
	}

	public UpdateContextOK() {
		super((byte) 21, (byte) 61);
	}

}
