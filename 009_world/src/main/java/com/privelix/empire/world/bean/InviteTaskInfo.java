/*
 * Plain holder for one invite task's progress: a task id, a status, a current count and a count.
 */
package com.privelix.empire.world.bean;

public class InviteTaskInfo {

	/**
	 * count is a boxed Integer, so it starts null and getCount can return null. Unboxing that null
	 * throws.
	 */
	private Integer count;
	private int currCount;
	private int status;
	private int taskId;

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public int getCurrCount() {
		return currCount;
	}

	public void setCurrCount(int currCount) {
		this.currCount = currCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}
}
