/*
 * Returns task state as five int arrays with plain accessors and no checks. A reader must walk
 * count to find each task's slice of target and complete.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 玩家任务列表: count[i] 为 id[i] 的目标个数, target 与 complete 按此依次排列
 */
public class GetTaskListOk extends AbstractData {

	private int[] id;
	private int[] status;
	private int[] count;
	/**
	 * For example, with id {101, 102} and count {2, 1}, target holds three entries: positions 0
	 * and 1 belong to 101 and position 2 to 102. A task's start position is the sum of the counts
	 * before it.
	 */
	private int[] target;
	private int[] complete;

	public GetTaskListOk() {

		super((byte) 20, (byte) 30);
	}

	public GetTaskListOk(int sessionId, int serialNum) {

		super((byte) 20, (byte) 30, sessionId, serialNum);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}

	public int[] getTarget() {
		return target;
	}

	public void setTarget(int[] target) {
		this.target = target;
	}

	public int[] getComplete() {
		return complete;
	}

	public void setComplete(int[] complete) {
		this.complete = complete;
	}
}
