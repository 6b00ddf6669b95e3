/*
 * Message tagged 1, 81 carrying one address string, stored and returned by reference without
 * checks; it stays null until setAddress is called.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

/**
 * 发送地址
 */
public class SendAddress extends AbstractData {

	private String address;
	
	public SendAddress(int sessionId, int serial) {
		super((byte) 1, (byte) 81, sessionId, serial);
	}

	public SendAddress() {
		super((byte) 1, (byte) 81);
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
