/*
 * Wraps one boolean, named result rather than success, in an AbstractData message built with the
 * fixed byte pair 3, 34.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class UpdateGPSServerConfigureOk extends AbstractData {
	/**
	 * Stays false until setResult(true) is called.
	 */
	private boolean result;

	public UpdateGPSServerConfigureOk(int sessionNnm, int SerialNum) {
		super((byte) 3, (byte) 34, sessionNnm,
				SerialNum);
	}

	public UpdateGPSServerConfigureOk() {
		super((byte) 3, (byte) 34);
	}

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}
}
