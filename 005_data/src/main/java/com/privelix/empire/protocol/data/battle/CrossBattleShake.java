package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CrossBattleShake extends AbstractData {
	public CrossBattleShake(int sessionId, int serial) {
		super((byte) 70, (byte) 112, sessionId, serial);
	}

	public CrossBattleShake() {
		super((byte) 70, (byte) 112);
	}
}
