/*
 * Asks to claim a task reward, naming the task id and the reward type as two ints. Neither has a
 * factory or validation, so both default to zero.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取任务奖励
 */
public class ReceiveMarkTaskReward extends AbstractData {
	public ReceiveMarkTaskReward(int sessionId, int serial) {
		super((byte) 107, (byte) 121, sessionId, serial);
	
		}

	public ReceiveMarkTaskReward() {
		super((byte) 107, (byte) 121);
	
		}
	
	private int taskId;
	
	private int rewardType;

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public int getRewardType() {
		return rewardType;
	}

	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}
	

}
