/*
 * A message with the bytes 0x20 and 0x40 that holds one int, success, set and read through a plain
 * setter and getter.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 留言返回.
 */
public class LeaveMsgOk extends AbstractData {
	// [int] 成功与否
	private int success;

	public LeaveMsgOk(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x40, sessionId, serial);
	}

	public LeaveMsgOk() {
		super((byte) 0x20, (byte) 0x40);
	}

	/**
	 * @return {@link #success}
	 */
	public int getSuccess() {
		// This returns 0 if setSuccess was never called, because the field is a plain int.
		return this.success;
	}

	/**
	 * @param success {@link #success}
	 */
	public void setSuccess(int success) {
		this.success = success;
	}
}
