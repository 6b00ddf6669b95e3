/*
 * Type 1, subtype 103 reply carrying an account id and a free-form content string.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class UpdateAccountInfoOk extends AbstractData {
	private int accountId;
	/**
	 * Any string is kept, including null or empty, with no length limit in this class.
	 */
	private String content;

	public UpdateAccountInfoOk(int sessionId, int serial) {
		super((byte) 1, (byte) 103, sessionId, serial);
	}

	public UpdateAccountInfoOk() {
		super((byte) 1, (byte) 103);
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
