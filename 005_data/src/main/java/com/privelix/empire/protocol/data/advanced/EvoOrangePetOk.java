/*
 * Carries one int outcome in an AbstractData message built with the byte pair 126, 9, taking byte
 * session and serial values.
 */
package com.privelix.empire.protocol.data.advanced;

import com.privelix.protocol.data.AbstractData;

public class EvoOrangePetOk extends AbstractData {
	/**
	 * 0表示失败,大于0表示新宠物ID
	 */
	private int result;

	public EvoOrangePetOk(byte sessionId, byte serialNumber) {
		super((byte) 126, (byte) 9, sessionId, serialNumber);
	}

	public EvoOrangePetOk() {
		super((byte) 126, (byte) 9);
	}

	/**
	 * Returns 0, the failure value, if setResult was never called.
	 */
	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
