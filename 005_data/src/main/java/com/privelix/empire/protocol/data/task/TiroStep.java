/*
 * Carries a step number and an id as two plain int fields. Both constructors give AbstractData the
 * same byte pair.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

public class TiroStep extends AbstractData {
	private int step;
	private int id;

	public TiroStep(int sessionId, int serial) {
		super((byte) 20, (byte) 28, sessionId, serial);
	}

	public TiroStep() {
		super((byte) 20, (byte) 28);
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
