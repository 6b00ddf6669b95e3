/*
 * Holds three ints: a time value, a status and a child id. Unlike DatingServiceSignOk, status is
 * an int here rather than a byte.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class DecideChildSexOk extends AbstractData {
	private int lastTime;
	private int status;
	private int childId;

	public DecideChildSexOk(int sessionId, int serial) {
		super((byte) 84, (byte) 115, sessionId, serial);
	}

	public DecideChildSexOk() {
		super((byte) 84, (byte) 115);
	}

	public int getLastTime() {
		return lastTime;
	}

	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Uses the same int child id type as DecideChildSex, so the value can be passed across without
	 * a cast.
	 */
	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}
}
