/*
 * Confirms a banquet password setting and carries the password string back, under fixed bytes 84
 * and 38.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 设置密码
 */
public class SetPasswordOK extends AbstractData {

	public SetPasswordOK(int world, int flow) {
		super((byte) 84, (byte) 38, world, flow);
	}

	public SetPasswordOK() {
		super((byte) 84, (byte) 38);
	}
	
	/**
	 * Null until setPassword is called.
	 */
	private String password;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
