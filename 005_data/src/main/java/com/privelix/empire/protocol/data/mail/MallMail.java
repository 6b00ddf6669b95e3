/*
 * Carries no fields of its own, only the byte codes 38 and 27, which both constructors pass to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

public class MallMail extends AbstractData {
	public MallMail(int sessionId, int serial) {
		super((byte) 38, (byte) 27, sessionId, serial);
	}

	public MallMail() {
		super((byte) 38, (byte) 27);
	}
}
