/*
 * Passes 125 and 40 to AbstractData and holds three int arrays, typeId, num and taskId. They are
 * stored by reference, with no check that their lengths agree.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GetGuildWarTaskOk extends AbstractData {
	private int[] typeId;
	/**
	 * num is not bounded here, so zero or negative counts pass through as given.
	 */
	private int[] num;
	private int[] taskId;

	public GetGuildWarTaskOk(int sessionId, int serial) {
		super((byte) 125, (byte) 40, sessionId, serial);
	}

	public GetGuildWarTaskOk() {
		super((byte) 125, (byte) 40);
	}

	public int[] getTypeId() {
		return typeId;
	}

	public void setTypeId(int[] typeId) {
		this.typeId = typeId;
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
}
