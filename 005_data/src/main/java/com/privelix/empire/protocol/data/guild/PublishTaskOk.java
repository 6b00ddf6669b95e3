/*
 * A message with the bytes 0x20 and 0x42 that holds one int, success, stored and returned
 * unchanged by its setter and getter.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 发布公会任务返回.
 */
public class PublishTaskOk extends AbstractData {
	// [int] 成功与否
	private int success;

	public PublishTaskOk(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x42, sessionId, serial);
	}

	public PublishTaskOk() {
		super((byte) 0x20, (byte) 0x42);
	}

	/**
	 * @return {@link #success}
	 */
	public int getSuccess() {
		// The value is 0 when setSuccess was never called, because an int field starts at zero.
		return this.success;
	}

	/**
	 * @param success {@link #success}
	 */
	public void setSuccess(int success) {
		this.success = success;
	}
}
