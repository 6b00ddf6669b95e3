/*
 * Data bean with one int result, 0 until set; both constructors pass (10, 9) to AbstractData, one
 * adding a session id and serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class ModifyPasswordOk extends AbstractData {
	private int result;

	public ModifyPasswordOk(int sessionId, int serial) {
		super((byte) 10, (byte) 9, sessionId, serial);
	}

	public ModifyPasswordOk() {
		super((byte) 10, (byte) 9);
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
