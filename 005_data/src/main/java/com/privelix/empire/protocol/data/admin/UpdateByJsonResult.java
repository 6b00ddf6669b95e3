/*
 * Wraps a single success flag in an AbstractData message that is built with the fixed byte pair 3,
 * 26.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class UpdateByJsonResult extends AbstractData {
	/**
	 * Stays false until setSuccess(true) is called.
	 */
	private boolean success;

	public UpdateByJsonResult(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 26, sessionNum, serialNumber);
	}

	public UpdateByJsonResult() {
		super((byte) 3, (byte) 26);
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
