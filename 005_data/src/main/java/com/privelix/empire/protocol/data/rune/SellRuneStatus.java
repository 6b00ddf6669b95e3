package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

/**
 * 0表示失败，1表示成功
 */
public class SellRuneStatus extends AbstractData {

	/**
	 * 0 means failure and 1 means success; no other value is described.
	 */
	byte status;
	
	/**
	 * Group 13, type 10 reports the result of the sell request sent as type 9.
	 */
	public SellRuneStatus(int sessionId, int serial) {
		super((byte) 13, (byte) 10, sessionId, serial);
	}

	public SellRuneStatus() {
		super((byte) 13, (byte) 10);
	}

	/**
	 * @return the status
	 */
	public byte getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(byte status) {
		this.status = status;
	}

}
