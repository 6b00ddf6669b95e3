/*
 * Type 1, subtype 98 message carrying a password string and a maximum player count, with no checks
 * on either.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class DispatchLogin extends AbstractData {
	private String password;
	/**
	 * A plain int, so nothing here rejects zero or negative values.
	 */
	private int maxPlayer;

	public DispatchLogin(int sessionId, int serial) {
		super((byte) 1, (byte) 98, sessionId, serial);
	}

	public DispatchLogin() {
		super((byte) 1, (byte) 98);
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getMaxPlayer() {
		return maxPlayer;
	}

	public void setMaxPlayer(int maxPlayer) {
		this.maxPlayer = maxPlayer;
	}
}
