/*
 * Data bean carrying one message string, null until set; both constructors pass (10, 12) to
 * AbstractData, one adding a session id and serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class RepeatLogin extends AbstractData {
	private String message;

	public RepeatLogin(int sessionId, int serial) {
		super((byte) 10, (byte) 12, sessionId, serial);
	}

	public RepeatLogin() {
		super((byte) 10, (byte) 12);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
