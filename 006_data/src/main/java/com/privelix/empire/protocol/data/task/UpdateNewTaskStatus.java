/*
 * Request with no fields of its own; bytes 20 and 8 are 0x14 and 0x08, the documented 1408.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

public class UpdateNewTaskStatus extends AbstractData {
	/**
	 * 提交信息<br/>
	 * 协议号:1408 <br/>
	 * */
	public UpdateNewTaskStatus(int serial, int version) {
		super((byte) 20, (byte) 8, serial, version);
	}

	public UpdateNewTaskStatus() {
		super((byte) 20, (byte) 8);
	}
}
