/*
 * Message tagged 1, 77 that holds an int session value, kept apart from the sessionId given to
 * AbstractData's constructor; it is 0 until set.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

/**
 * 底层协议发送，通知本机某玩家已断线
 */
public class SessionClosed extends AbstractData {

	private int session;
	
	public SessionClosed(int sessionId, int serial) {
		super((byte) 1, (byte) 77, sessionId, serial);
	}

	public SessionClosed() {
		super((byte) 1, (byte) 77);
	}

	public int getSession() {
		return session;
	}

	public void setSession(int session) {
		this.session = session;
	}

}
