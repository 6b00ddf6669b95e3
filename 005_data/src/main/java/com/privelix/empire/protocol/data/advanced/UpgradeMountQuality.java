/*
 * Carries one mount id in an AbstractData message that is built with the fixed byte pair 126, 10.
 */
package com.privelix.empire.protocol.data.advanced;

import com.privelix.protocol.data.AbstractData;

public class UpgradeMountQuality extends AbstractData {
	private int mountId;

	/**
	 * Takes byte session and serial values, so callers holding int numbers must cast them first.
	 */
	public UpgradeMountQuality(byte sessionId, byte serialNumber) {
		super((byte) 126, (byte) 10, sessionId, serialNumber);
	}

	public UpgradeMountQuality() {
		super((byte) 126, (byte) 10);
	}

	public int getMountId() {
		return mountId;
	}

	public void setMountId(int mountId) {
		this.mountId = mountId;
	}

}
