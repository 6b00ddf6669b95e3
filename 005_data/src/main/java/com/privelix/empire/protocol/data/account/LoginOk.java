/*
 * Data bean of two boolean flags, false until set, read through get-prefixed getters rather than
 * is-prefixed ones; the constructors pass (10, 7) to AbstractData, one with a session id and
 * serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class LoginOk extends AbstractData {
	private boolean register;
	private boolean hasEmail;

	public LoginOk(int sessionId, int serial) {
		super((byte) 10, (byte) 7, sessionId, serial);
	}

	public LoginOk() {
		super((byte) 10, (byte) 7);
	}

	public boolean getRegister() {
		return register;
	}

	public void setRegister(boolean register) {
		this.register = register;
	}

	public boolean getHasEmail() {
		return hasEmail;
	}

	public void setHasEmail(boolean hasEmail) {
		this.hasEmail = hasEmail;
	}
}
