/*
 * Data bean holding two password strings, passWord1 and passWord2, each null until its setter
 * runs. Both constructors pass (10, 8) to AbstractData, one also a session id and serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class ModifyPassword extends AbstractData {
	private String passWord1;
	private String passWord2;

	public ModifyPassword(int sessionId, int serial) {
		super((byte) 10, (byte) 8, sessionId, serial);
	}

	public ModifyPassword() {
		super((byte) 10, (byte) 8);
	}

	public String getPassWord1() {
		return passWord1;
	}

	public void setPassWord1(String passWord1) {
		this.passWord1 = passWord1;
	}

	public String getPassWord2() {
		return passWord2;
	}

	public void setPassWord2(String passWord2) {
		this.passWord2 = passWord2;
	}
}
