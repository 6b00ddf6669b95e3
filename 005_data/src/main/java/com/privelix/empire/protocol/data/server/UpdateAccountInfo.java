/*
 * Type 1, subtype 102 message carrying an account id, an update type, a player id and two strings.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class UpdateAccountInfo extends AbstractData {
	private int accountId;
	/**
	 * Any int is accepted; this class attaches no meaning to particular update type values.
	 */
	private int updateType;
	private int playerId;
	private String username;
	/**
	 * Both strings are stored as given and stay null until set; the class never compares them.
	 */
	private String passworld;

	public UpdateAccountInfo(int sessionId, int serial) {
		super((byte) 1, (byte) 102, sessionId, serial);
	}

	public UpdateAccountInfo() {
		super((byte) 1, (byte) 102);
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public int getUpdateType() {
		return updateType;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassworld() {
		return passworld;
	}

	public void setPassworld(String passworld) {
		this.passworld = passworld;
	}
}
