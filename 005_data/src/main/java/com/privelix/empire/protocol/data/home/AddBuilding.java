/*
 * Carries a building config id, a one-byte flip status and an x/y position under the byte pair 26
 * and 62; AddBuildingOk.valueOf copies all four fields into its reply.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class AddBuilding extends AbstractData {
	private int configId;
	/**
	 * flipStatus is a signed byte, so it holds -128 to 127.
	 */
	private byte flipStatus;
	private int x;
	private int y;

	public AddBuilding(int sessionId, int serial) {
		super((byte) 26, (byte) 62, sessionId, serial);
	}

	public AddBuilding() {
		super((byte) 26, (byte) 62);
	}

	public int getConfigId() {
		return configId;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
	}

	public byte getFlipStatus() {
		return flipStatus;
	}

	public void setFlipStatus(byte flipStatus) {
		this.flipStatus = flipStatus;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
