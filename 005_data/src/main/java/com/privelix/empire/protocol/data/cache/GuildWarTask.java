/*
 * Carries three int arrays, num, taskId and typeId, under the pair 102 and 21. Each is stored by
 * reference and can be null or have any length, apart from the others.
 */
package com.privelix.empire.protocol.data.cache;

import com.privelix.protocol.data.AbstractData;

public class GuildWarTask extends AbstractData {
	private int[] num;
	private int[] taskId;
	private int[] typeId;

	public GuildWarTask(int sessionId, int serial) {
		super((byte) 102, (byte) 21, sessionId, serial);
	}

	public GuildWarTask() {
		super((byte) 102, (byte) 21);
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getTaskId() {
		return taskId;
	}

	public void setTaskId(int[] taskId) {
		this.taskId = taskId;
	}

	public int[] getTypeId() {
		return typeId;
	}

	public void setTypeId(int[] typeId) {
		this.typeId = typeId;
	}
}
