/*
 * Carries ids and step as two int arrays with plain accessors, stored by reference. TiroStep holds
 * one step and one id, while this message holds arrays of each.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

public class TiroTask extends AbstractData {
	private int[] ids;
	private int[] step;

	public TiroTask(int sessionId, int serial) {
		super((byte) 20, (byte) 29, sessionId, serial);
	}

	public TiroTask() {
		super((byte) 20, (byte) 29);
	}

	public int[] getIds() {
		return ids;
	}

	public void setIds(int[] ids) {
		this.ids = ids;
	}

	public int[] getStep() {
		return step;
	}

	public void setStep(int[] step) {
		this.step = step;
	}
}
