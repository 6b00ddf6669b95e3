/*
 * Carries a result and an action, both ints, under byte pair 24 and 44.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class ProcessingOk extends AbstractData {
	/**
	 * Starts at 0 if never set, so a reader cannot tell an unset result from an explicit 0.
	 */
	private int result;
	private int action;

	public ProcessingOk(int sessionId, int serial) {
		super((byte) 24, (byte) 44, sessionId, serial);
	}

	public ProcessingOk() {
		super((byte) 24, (byte) 44);
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}
}
