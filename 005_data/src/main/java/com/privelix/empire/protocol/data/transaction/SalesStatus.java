/*
 * Carries a single byte status under the byte pair 12 and 8. The status reads 0 until setStatus is
 * called.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

public class SalesStatus extends AbstractData {
	private byte status;

	public SalesStatus(int sessionId, int serial) {
		super((byte) 12, (byte) 8, sessionId, serial);
	}

	public SalesStatus() {
		super((byte) 12, (byte) 8);
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

}
