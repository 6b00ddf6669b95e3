/*
 * Reply whose boolean and int fields are only stored and returned, with no logic tying them
 * together; both constructors pass AbstractData the byte pair 24 and 10.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class BaishiOk extends AbstractData {
	private boolean	result;
	/**
	 * Starts at 0 and is set independently of result, so nothing here stops a nonzero wait from
	 * appearing alongside a true result.
	 */
	private int		cdtime;									//拜师失败，该弟子多久以后拜师(秒为单位)
	private boolean	isFull;									//弟子是否满了
	private boolean	applied;

	public BaishiOk(int session, int serial) {
		super((byte) 24, (byte) 10, session, serial);
	}

	public BaishiOk() {
		super((byte) 24, (byte) 10);
	}

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public int getCdtime() {
		return cdtime;
	}

	public void setCdtime(int cdtime) {
		this.cdtime = cdtime;
	}

	public boolean getIsFull() {
		return isFull;
	}

	public void setIsFull(boolean isFull) {
		this.isFull = isFull;
	}

	public boolean isApplied() {
		return applied;
	}

	public void setApplied(boolean applied) {
		this.applied = applied;
	}

}
