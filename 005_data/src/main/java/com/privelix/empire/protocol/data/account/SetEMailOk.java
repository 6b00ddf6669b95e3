/*
 * Protocol data object holding a single int result, built with or without sessionId and serial;
 * result reads 0 until setResult stores a value.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class SetEMailOk extends AbstractData {
	private int result;

	public SetEMailOk(int sessionId, int serial) {
		super((byte) 10, (byte) 17, sessionId, serial);
	}

	public SetEMailOk() {
		super((byte) 10, (byte) 17);
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
