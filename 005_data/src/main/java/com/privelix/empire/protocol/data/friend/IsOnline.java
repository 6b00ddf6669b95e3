package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class IsOnline extends AbstractData {
	private byte isOnline;

	public IsOnline(int sessionId, int serial) {
		super((byte) 27, (byte) 71, sessionId, serial);
	}

	public IsOnline() {
		super((byte) 27, (byte) 71);
	}

	public byte getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(byte isOnline) {
		this.isOnline = isOnline;
	}
}
