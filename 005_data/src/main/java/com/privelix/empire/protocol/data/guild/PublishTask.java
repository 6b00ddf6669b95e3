/*
 * Passes 32 and (byte) 140, which wraps to -116, to AbstractData, and carries one array of task
 * ids that is null until setTaskIds is called.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class PublishTask extends AbstractData {
	private int[] taskIds;

	public PublishTask(int sessionId, int serial) {
		super((byte) 32, (byte) 140, sessionId, serial);
	}

	public PublishTask() {
		super((byte) 32, (byte) 140);
	}

	public int[] getTaskIds() {
		return taskIds;
	}

	public void setTaskIds(int[] taskIds) {
		this.taskIds = taskIds;
	}
}
