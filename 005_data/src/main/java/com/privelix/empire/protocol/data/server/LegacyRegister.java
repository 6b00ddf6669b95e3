/*
 * Type 1, subtype 99 message carrying account fields, a player id and an update flag, each set and
 * read with no validation.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class LegacyRegister extends AbstractData {
	private String email;
	/**
	 * Reads false until setUpdate(true) is called.
	 */
	private boolean update;
	private int playerId;
	private String accountName;
	/**
	 * Kept exactly as passed; the class neither checks nor transforms it.
	 */
	private String passWord;
	/**
	 * accountId and playerId are separate ints, and both default to 0.
	 */
	private int accountId;

	public LegacyRegister(int sessionId, int serial) {
		super((byte) 1, (byte) 99, sessionId, serial);
	}

	public LegacyRegister() {
		super((byte) 1, (byte) 99);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean getUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
}
