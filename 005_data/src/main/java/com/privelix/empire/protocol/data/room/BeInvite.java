package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class BeInvite extends AbstractData {
	public BeInvite(int sessionId, int serial) {
		super((byte) 60, (byte) 105, sessionId, serial);
	}

	public BeInvite() {
		super((byte) 60, (byte) 105);
	}
}
