/*
 * Wraps a single success flag in an AbstractData message that is built with the fixed byte pair 3,
 * 20.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class SendMailResult extends AbstractData {
	/**
	 * Stays false until setSuccess(true) is called.
	 */
	private boolean success;

	public SendMailResult(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 20, sessionNum, serialNumber);
	}

	public SendMailResult() {
		super((byte) 3, (byte) 20);
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
