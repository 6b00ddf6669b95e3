package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class BaishiPopMsg extends AbstractData {
	private String message;

	public BaishiPopMsg(int sessionId, int serial) {
		super((byte) 24, (byte) 36, sessionId, serial);
	}

	public BaishiPopMsg() {
		super((byte) 24, (byte) 36);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
