/*
 * Data bean with three strings for account name, password and email, each null until its setter
 * runs. Both constructors pass (10, 10) to AbstractData; the four-argument one also passes a
 * session id and serial, and the other leaves them to AbstractData.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class Register extends AbstractData {
	private String accountName;
	private String passWord;
	private String email;

	public Register(int sessionId, int serial) {
		super((byte) 10, (byte) 10, sessionId, serial);
	}

	public Register() {
		super((byte) 10, (byte) 10);
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
