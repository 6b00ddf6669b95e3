/*
 * Wraps a single success flag in an AbstractData message built with the byte pair 3, 18; the
 * two-argument constructor also forwards session and serial numbers.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

/**
 * 删除数据返回结果
 */
public class DeleteResult extends AbstractData {
	/**
	 * Stays false until setSuccess(true) is called.
	 */
	private boolean success;

	public DeleteResult(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 18, sessionNum, serialNumber);
	}

	public DeleteResult() {
		super((byte) 3, (byte) 18);
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
	
}
