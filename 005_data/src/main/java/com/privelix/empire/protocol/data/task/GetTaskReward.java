/*
 * Carries one task id, which starts at 0, under byte codes 20 and 4. Nothing here checks that the
 * id matches an existing task.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取任务奖励
 *  
 */
public class GetTaskReward extends AbstractData {

	/**
	 * 任务id
	 */
	private int id;

	public GetTaskReward() {

		super((byte) 20, (byte) 4);
	}

	public GetTaskReward(int sessionId, int serialNum) {

		super((byte) 20, (byte) 4, sessionId, serialNum);
	}

	public int getId() {

		return id;
	}

	public void setId(int id) {

		this.id = id;
	}

}
