/*
 * Message for the byte pair 21 and 46 carrying one int step value, which reads 0 until setSteps
 * runs; any int is accepted.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|46 新手引导保存
 */
public class NoviceSteps extends AbstractData {
	private int steps;

	public NoviceSteps(int sessionID, int serial) {
		super((byte) 21, (byte) 46, sessionID, serial);
	}

	public NoviceSteps() {
		super((byte) 21, (byte) 46);
	}

	public int getSteps() {
		return steps;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}
}
