/*
 * Wraps a single success flag in an AbstractData message that is built with the fixed byte pair 3,
 * 24.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class AddByJsonResult extends AbstractData {
	/**
	 * Stays false until setSuccess(true) is called.
	 */
	private boolean success;

	public AddByJsonResult(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 24, sessionNum, serialNumber);
	}

	public AddByJsonResult() {
		super((byte) 3, (byte) 24);
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
