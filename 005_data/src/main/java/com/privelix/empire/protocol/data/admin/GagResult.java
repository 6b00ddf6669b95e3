/*
 * Wraps a single success flag in an AbstractData message that is built with the fixed byte pair 3,
 * 10.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class GagResult extends AbstractData {
	/**
	 * Stays false until setSuccess(true) is called.
	 */
	private boolean success;

	public GagResult(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 10, sessionNum, serialNumber);
	}

	public GagResult() {
		super((byte) 3, (byte) 10);
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
