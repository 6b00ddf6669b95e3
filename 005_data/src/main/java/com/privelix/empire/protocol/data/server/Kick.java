/*
 * Message tagged 1, 62 that holds an int session value kept apart from the sessionId given to
 * AbstractData; session stays 0 until set.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

/**
 * 踢下线调试用
 */
public class Kick extends AbstractData {

	private int session;
	
	public Kick(int sessionId, int serial) {
		super((byte) 1, (byte) 62, sessionId, serial);
	}

	public Kick() {
		super((byte) 1, (byte) 62);
	}

	public void setSession(int session) {
		this.session = session;
	}

	public int getSession() {
		return session;
	}

}
