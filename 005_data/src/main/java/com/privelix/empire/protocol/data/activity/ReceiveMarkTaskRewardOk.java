/*
 * Holds taskId and rewardType as ints plus itemId and itemNum arrays, passing 107, 166 to
 * AbstractData, each read and written through its own accessor.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class ReceiveMarkTaskRewardOk extends AbstractData {
	private int taskId;
	private int rewardType;
	/**
	 * itemId and itemNum are set independently and may be null or differ in length unless the
	 * caller keeps them matched.
	 */
	private int[] itemId;
	private int[] itemNum;

	public ReceiveMarkTaskRewardOk(int sessionId, int serial) {
		super((byte) 107, (byte) 166, sessionId, serial);
	}

	public ReceiveMarkTaskRewardOk() {
		super((byte) 107, (byte) 166);
	}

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

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}
}
