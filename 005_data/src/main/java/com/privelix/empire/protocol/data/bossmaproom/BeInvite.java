package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class BeInvite extends AbstractData {
	public BeInvite(int sessionId, int serial) {
		super((byte) 18, (byte) 2, sessionId, serial);
	}

	public BeInvite() {
		super((byte) 18, (byte) 2);
	}
}
