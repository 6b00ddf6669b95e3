/*
 * Type 1, subtype 100 message holding an account id and a server id as two plain ints.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class LoginNotify extends AbstractData {
	private int accountId;
	/**
	 * Kept as an int here, unlike the String server ids held in MakePairOk.
	 */
	private int serverId;

	public LoginNotify(int sessionId, int serial) {
		super((byte) 1, (byte) 100, sessionId, serial);
	}

	public LoginNotify() {
		super((byte) 1, (byte) 100);
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
