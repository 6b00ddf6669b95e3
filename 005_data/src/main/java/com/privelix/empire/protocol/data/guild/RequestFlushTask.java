/*
 * Data message that passes AbstractData the fixed codes 32 and 61 and carries one int array.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class RequestFlushTask extends AbstractData {

	//客户端请求刷新任务
	private int[] lockIdList;
	
	
	public RequestFlushTask(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 61,
				reserved1, reserved2);
	}
	
	public RequestFlushTask() {
		super((byte) 32,
				(byte) 61);
	}

	public int[] getLockIdList() {
		return lockIdList;
	}

	public void setLockIdList(int[] lockIdList) {
		// Keeps the caller's array reference itself without copying, and accepts null.
		this.lockIdList = lockIdList;
	}

}
