/*
 * Carries one int outcome in an AbstractData message that is built with the fixed byte pair 126,
 * 2.
 */
package com.privelix.empire.protocol.data.advanced;

import com.privelix.protocol.data.AbstractData;

public class MakePurpleEquiOk extends AbstractData {

	/**
	 * 0表示失败，大于0表示新装备的ID
	 */
	private int result;

	public MakePurpleEquiOk(int sessionId, int serial) {
		super((byte) 126, (byte) 2, sessionId, serial);
	}

	public MakePurpleEquiOk() {
		super((byte) 126, (byte) 2);
	}

	/**
	 * Reads 0, the failure value, when setResult was never called.
	 */
	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
