/*
 * Carries one int outcome, stored in the field resutl, in an AbstractData message built with the
 * byte pair 126, 11.
 */
package com.privelix.empire.protocol.data.advanced;

import com.privelix.protocol.data.AbstractData;

public class UpgradeMountQualityOk extends AbstractData {
	/**
	 * 提升品质结果大于0表示成功，0表示失败
	 */
	private int resutl;

	public UpgradeMountQualityOk(byte sessionId, byte serialNumber) {
		super((byte) 126, (byte) 11, sessionId, serialNumber);
	}

	public UpgradeMountQualityOk() {
		super((byte) 126, (byte) 11);
	}

	/**
	 * Returns 0, the failure value, until setResutl is called.
	 */
	public int getResutl() {
		return resutl;
	}

	public void setResutl(int resutl) {
		this.resutl = resutl;
	}

}
