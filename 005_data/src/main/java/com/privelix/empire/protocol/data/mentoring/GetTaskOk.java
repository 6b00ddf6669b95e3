/*
 * Reply holding four int arrays and two ints, each stored and returned as is with no logic; both
 * constructors pass AbstractData the byte pair 24 and 24.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class GetTaskOk extends AbstractData {
	/**
	 * Arrays stay null until set and are shared with the caller rather than copied. Nothing here
	 * checks that taskId and progress have the same length.
	 */
	private int[]	taskId;									//当前任务id
	private int[]	progress;								//当前任务进度
	private int[]	giveTaskId;								//领取任务id
	private int		num;
	private int		lastTeme;
	private int[]	alltaskId;

	public GetTaskOk(int session, int serial) {
		super((byte) 24, (byte) 24, session, serial);
	}

	public GetTaskOk() {
		super((byte) 24, (byte) 24);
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
