/*
 * Message tagged with the bytes 1 and 76 that carries a single account name string; the setter
 * stores the reference as given without checks, and the getter returns null until it is set.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

/**
 * 修改状态
 */
public class ChangeStatusOk extends AbstractData {

	private String accountName;
	
	public ChangeStatusOk(int sessionId, int serial) {
		super((byte) 1, (byte) 76, sessionId, serial);
	}

	public ChangeStatusOk() {
		super((byte) 1, (byte) 76);
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountName() {
		return accountName;
	}

	

}
