package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

public class PlayerNeighborInfoOk extends AbstractData {
	public PlayerNeighborInfoOk(int sessionId, int serial) {
		super((byte) 124, (byte) 16, sessionId, serial);
	}

	public PlayerNeighborInfoOk() {
		super((byte) 124, (byte) 16);
	}
}
