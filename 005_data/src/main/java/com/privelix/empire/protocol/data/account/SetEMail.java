/*
 * Data bean with a password and an email string, null until set; both constructors pass (10, 16)
 * to AbstractData, the four-argument one adding a session id and serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class SetEMail extends AbstractData {
	private String password;
	private String email;

	public SetEMail(int sessionId, int serial) {
		super((byte) 10, (byte) 16, sessionId, serial);
	}

	public SetEMail() {
		super((byte) 10, (byte) 16);
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
