/*
 * Message with codes 125 and 14 carrying one int task id; any int is stored, and 0 is the default
 * when unset.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class ObtainGuildWarTask extends AbstractData {

	/** 获取任务完成进度 */
	private int taskId;//任务id
	
	public ObtainGuildWarTask(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 14, reserved1, reserved2);
	}

	public ObtainGuildWarTask() {
		super((byte) 125,
				(byte) 14);
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

}
