/*
 * Holds a list of AwakeTask entries together with a byte status; valueOf stores only the list as
 * given, so status stays 0 until setStatus is called.
 */
package com.privelix.empire.world.awake;

import java.util.List;

public class AwakeTaskCollection {

	private byte status;

	private List<AwakeTask> task;

	public static AwakeTaskCollection valueOf(List<AwakeTask> task) {
		AwakeTaskCollection vo = new AwakeTaskCollection();
		vo.task = task;
		return vo;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public List<AwakeTask> getTask() {
		return task;
	}

	public void setTask(List<AwakeTask> task) {
		this.task = task;
	}

}
