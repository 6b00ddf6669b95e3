package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * Has no fields. Its second byte, 24, is lower than MallMail's 27.
 */
public class MallMailOk extends AbstractData {
	public MallMailOk(int sessionId, int serial) {
		super((byte) 38, (byte) 24, sessionId, serial);
	}

	public MallMailOk() {
		super((byte) 38, (byte) 24);
	}
}
