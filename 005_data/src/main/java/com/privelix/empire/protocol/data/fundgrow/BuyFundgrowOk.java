/*
 * Fundgrow message with code pair 114/1 holding one int status, which stays 0 until setStatus is
 * called.
 */
package com.privelix.empire.protocol.data.fundgrow;

import com.privelix.protocol.data.AbstractData;

public class BuyFundgrowOk extends AbstractData {
	private int status;

	public BuyFundgrowOk(int sessionId, int serial) {
		super((byte) 114, (byte) 1, sessionId, serial);
	}

	public BuyFundgrowOk() {
		super((byte) 114, (byte) 1);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
