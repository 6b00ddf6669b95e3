/*
 * Request carrying one task ID, which is 0 until setTaskId runs; both constructors pass
 * AbstractData the byte pair 24 and 25.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class GetReward extends AbstractData {
	private int	taskId;									//任务id

	public GetReward(int session, int serial) {
		super((byte) 24, (byte) 25, session, serial);
	}

	public GetReward() {
		super((byte) 24, (byte) 25);
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}
}
