/*
 * Tracks one awake task by id, with its progress count.
 */
package com.privelix.empire.world.awake;

public class AwakeTask {

	private int taskId;
	private int progress;

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	/** 新接的任务, 进度为0 */
	public static AwakeTask valueOf(Integer taskId) {
		AwakeTask task = new AwakeTask();
		// Unboxing a null taskId here throws NullPointerException.
		task.taskId = taskId;
		return task;
	}
}
