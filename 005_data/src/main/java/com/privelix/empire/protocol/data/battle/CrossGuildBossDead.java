package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CrossGuildBossDead extends AbstractData {
	public CrossGuildBossDead(int sessionId, int serial) {
		super((byte) 70, (byte) 116, sessionId, serial);
	}

	public CrossGuildBossDead() {
		super((byte) 70, (byte) 116);
	}
}
