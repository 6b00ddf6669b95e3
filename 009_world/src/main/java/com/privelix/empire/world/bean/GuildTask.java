/*
 * Plain record of one guild task's progress; currCount and totalCount are only stored and never
 * compared here.
 */
package com.privelix.empire.world.bean;

public class GuildTask {

	private int taskId;
	private int totalCount;
	private int currCount;
	/** -1 until the task is published */
	private int type;

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getCurrCount() {
		return currCount;
	}

	public void setCurrCount(int currCount) {
		this.currCount = currCount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isUnPublish() {
		// A new GuildTask has type 0, so it does not count as unpublished until type is set to -1.
		return type == -1;
	}
}
