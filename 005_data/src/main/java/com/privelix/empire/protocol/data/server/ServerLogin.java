package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

/**
 * A server logs in to a cross-server service: its server id and the shared server password.
 * Answered by ServerLoginOk, or ServerLoginFail on a wrong password.
 */
public class ServerLogin extends AbstractData {

	private String id;
	private String password;

	/**
	 * Both constructors pass 1, 1. ServerLoginFail uses 1, 3 with the same first byte. The id here
	 * is a String, not an int.
	 */
	public ServerLogin(int sessionId, int serial) {
		super((byte) 1, (byte) 1, sessionId, serial);
	}

	public ServerLogin() {
		super((byte) 1, (byte) 1);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
