/*
 * Reports an error as an int code plus a tip string, with only accessors. Both constructors pass
 * the same byte pair to AbstractData.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class SpaceError extends AbstractData {
	private int errorCode;
	private String tip;

	public SpaceError(int sessionId, int serial) {
		super((byte) 15, (byte) 79, sessionId, serial);
	}

	public SpaceError() {
		super((byte) 15, (byte) 79);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
}
