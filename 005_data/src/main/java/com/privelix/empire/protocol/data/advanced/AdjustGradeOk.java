/*
 * Carries one int outcome in an AbstractData message that is built with the fixed byte pair 126,
 * 6.
 */
package com.privelix.empire.protocol.data.advanced;

import com.privelix.protocol.data.AbstractData;

public class AdjustGradeOk extends AbstractData {
	/**
	 * 0表示失败，大于0表示调整前阶数
	 */
	private int result;

	public AdjustGradeOk(byte sessionId, byte serial) {
		super((byte) 126, (byte) 6, sessionId, serial);
	}

	public AdjustGradeOk() {
		super((byte) 126, (byte) 6);
	}

	/**
	 * Returns 0 when setResult was never called, and the field's own rule treats 0 as failure.
	 */
	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
