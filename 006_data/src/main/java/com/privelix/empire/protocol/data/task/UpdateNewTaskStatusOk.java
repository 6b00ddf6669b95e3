/*
 * Reply to the new-task status update with no fields of its own, sent under bytes 20 and 9 (0x14
 * and 0x09, the documented 1409).
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

public class UpdateNewTaskStatusOk extends AbstractData {
	/**
	 * 清空新任务 返回更新<br/>
	 * 协议号 : 1409<br/>
	 * */
	public UpdateNewTaskStatusOk(int serial, int version) {
		super((byte) 20, (byte) 9, serial, version);
	}
	public UpdateNewTaskStatusOk() {
		super((byte) 20, (byte) 9);
	}
}
