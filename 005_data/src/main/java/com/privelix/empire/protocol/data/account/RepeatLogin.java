package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class RepeatLogin extends AbstractData {
	public RepeatLogin(int sessionId, int serial) {
		super((byte) 10, (byte) 12, sessionId, serial);
	}

	public RepeatLogin() {
		super((byte) 10, (byte) 12);
	}
}
