/*
 * Holds three ints, progress, endTime and num, and passes 107, 157 to AbstractData, each set and
 * read through a plain accessor pair.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetWelfareCardActivityInfoOk extends AbstractData {
	/**
	 * All three default to 0 until set, which a reader cannot tell apart from an explicit 0.
	 */
	private int progress;
	private int endTime;
	private int num;

	public GetWelfareCardActivityInfoOk(int sessionId, int serial) {
		super((byte) 107, (byte) 157, sessionId, serial);
	}

	public GetWelfareCardActivityInfoOk() {
		super((byte) 107, (byte) 157);
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
