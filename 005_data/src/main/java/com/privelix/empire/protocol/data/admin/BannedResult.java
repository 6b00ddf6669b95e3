/*
 * Wraps a single success flag in an AbstractData message that is built with the fixed byte pair 3,
 * 8.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class BannedResult extends AbstractData {
	/**
	 * Stays false until setSuccess(true) is called.
	 */
	private boolean success;

	public BannedResult(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 8, sessionNum, serialNumber);
	}

	public BannedResult() {
		super((byte) 3, (byte) 8);
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
