/*
 * Type 1, subtype 101 message gathering account, device and token fields in one holder: three ints
 * and five strings, each set and read independently with no checks.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class SetTokenInfo extends AbstractData {
	private int accountId;
	/**
	 * The strings here stay null until set, and none is trimmed or validated.
	 */
	private String udid;
	private int serverId;
	private String accountname;
	private String password;
	/**
	 * An int channel, as in GameReady and SelectRoom; it reads 0 until set.
	 */
	private int channel;
	private String email;
	/**
	 * Stored verbatim; nothing here checks its length or format.
	 */
	private String token;

	public SetTokenInfo(int sessionId, int serial) {
		super((byte) 1, (byte) 101, sessionId, serial);
	}

	public SetTokenInfo() {
		super((byte) 1, (byte) 101);
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
