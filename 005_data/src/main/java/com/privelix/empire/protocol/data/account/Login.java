/*
 * Data bean with two strings, m_token and deviceInfo, each null until set; both constructors pass
 * (10, 6) to AbstractData, the first also passing a session id and serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class Login extends AbstractData {
	private String m_token;
	private String deviceInfo;

	public Login(int sessionId, int serial) {
		super((byte) 10, (byte) 6, sessionId, serial);
	}

	public Login() {
		super((byte) 10, (byte) 6);
	}

	public String getM_token() {
		return m_token;
	}

	public void setM_token(String m_token) {
		this.m_token = m_token;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
}
