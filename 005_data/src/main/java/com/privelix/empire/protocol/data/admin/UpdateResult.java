/*
 * Wraps a single success flag in an AbstractData message built with the fixed byte pair 3, 12; the
 * two-argument constructor also forwards session and serial numbers.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

/**
 * 修改返回结果
 * @ClassName: UpdateResult
 */
public class UpdateResult extends AbstractData {
	/**
	 * Stays false until setSuccess(true) is called.
	 */
	private boolean success;

	public UpdateResult(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 12, sessionNum, serialNumber);
	}

	public UpdateResult() {
		super((byte) 3, (byte) 12);
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
