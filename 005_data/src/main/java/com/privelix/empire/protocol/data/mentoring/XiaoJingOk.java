/*
 * Holds four int arrays and two ints under the byte pair 24 and 27, set and read through plain
 * accessors.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class XiaoJingOk extends AbstractData {

	/**
	 * The arrays start null. Each setter stores the caller's array itself, not a copy, so later
	 * changes to it show through the getters.
	 */
	private int[] taskId;
	private int[] progress;
	private int[] giveTaskId;
	/**
	 * num and lastTeme default to 0 and are not checked against any array length.
	 */
	private int num;
	private int lastTeme;
	private int[] alltaskId;

	public XiaoJingOk(int session, int flowId) {
		super((byte) 24, (byte) 27, session, flowId);

	}

	public XiaoJingOk() {
		super((byte) 24, (byte) 27);

	}

	public int[] getTaskId() {
		return taskId;
	}

	public void setTaskId(int[] taskId) {
		this.taskId = taskId;
	}

	public int[] getProgress() {
		return progress;
	}

	public void setProgress(int[] progress) {
		this.progress = progress;
	}

	public int[] getGiveTaskId() {
		return giveTaskId;
	}

	public void setGiveTaskId(int[] giveTaskId) {
		this.giveTaskId = giveTaskId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getLastTeme() {
		return lastTeme;
	}

	public void setLastTeme(int lastTeme) {
		this.lastTeme = lastTeme;
	}

	public int[] getAlltaskId() {
		return alltaskId;
	}

	public void setAlltaskId(int[] alltaskId) {
		this.alltaskId = alltaskId;
	}

}
