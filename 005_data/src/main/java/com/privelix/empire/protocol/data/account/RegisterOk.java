/*
 * Data bean with one boolean success, false until set; both constructors pass (10, 11) to
 * AbstractData, one adding a session id and serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class RegisterOk extends AbstractData {
	private boolean success;

	public RegisterOk(int sessionId, int serial) {
		super((byte) 10, (byte) 11, sessionId, serial);
	}

	public RegisterOk() {
		super((byte) 10, (byte) 11);
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
