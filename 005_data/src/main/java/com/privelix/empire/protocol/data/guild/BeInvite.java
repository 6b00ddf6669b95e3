package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class BeInvite extends AbstractData {
	public BeInvite(int sessionId, int serial) {
		super((byte) 32, (byte) 104, sessionId, serial);
	}

	public BeInvite() {
		super((byte) 32, (byte) 104);
	}
}
