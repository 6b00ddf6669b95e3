/*
 * Carries one message string with plain accessors; a null string stays null, since the setter
 * stores whatever it receives.
 */
package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

public class GetAboutGameOk extends AbstractData {
	private String message;

	public GetAboutGameOk(int sessionId, int serial) {
		super((byte) 80, (byte) 1, sessionId, serial);
	}

	public GetAboutGameOk() {
		super((byte) 80, (byte) 1);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
