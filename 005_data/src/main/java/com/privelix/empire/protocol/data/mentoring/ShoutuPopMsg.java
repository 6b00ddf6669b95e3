package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class ShoutuPopMsg extends AbstractData {
	private String message;

	public ShoutuPopMsg(int sessionId, int serial) {
		super((byte) 24, (byte) 46, sessionId, serial);
	}

	public ShoutuPopMsg() {
		super((byte) 24, (byte) 46);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
