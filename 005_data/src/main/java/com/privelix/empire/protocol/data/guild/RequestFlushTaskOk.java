/*
 * Reply message using codes 32 and 62, one above the 61 of RequestFlushTask, holding one int
 * result that stays 0 until set.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class RequestFlushTaskOk extends AbstractData {

	//刷新任务成功
	private int success;
	
	
	public RequestFlushTaskOk(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 62,
				reserved1, reserved2);
	}
	
	public RequestFlushTaskOk() {
		super((byte) 32,
				(byte) 62);
	}

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

}
