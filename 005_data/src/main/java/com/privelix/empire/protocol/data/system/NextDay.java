/*
 * Carries a single int time value with plain accessors; this class fixes no unit or range for it.
 */
package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

public class NextDay extends AbstractData {
	private int time;

	public NextDay(int sessionId, int serial) {
		super((byte) 80, (byte) 2, sessionId, serial);
	}

	public NextDay() {
		super((byte) 80, (byte) 2);
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
