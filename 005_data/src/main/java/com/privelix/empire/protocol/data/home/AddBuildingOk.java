/*
 * Mirrors the four fields of AddBuilding under the byte pair 26 and 63, and can be built from one
 * through valueOf.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class AddBuildingOk extends AbstractData {
	private int configId;
	private byte flipStatus;
	private int x;
	private int y;

	public AddBuildingOk(int sessionId, int serial) {
		super((byte) 26, (byte) 63, sessionId, serial);
	}

	public AddBuildingOk() {
		super((byte) 26, (byte) 63);
	}

	/**
	 * Copies config id, flip status, x and y into an instance made with the no-argument
	 * constructor, so session id and serial are not passed. A request with config 5, flip 1 at (3,
	 * 7) yields a reply holding 5, 1, 3 and 7.
	 */
	public static AddBuildingOk valueOf(AddBuilding addBuilding) {
		AddBuildingOk vo = new AddBuildingOk();
		vo.configId = addBuilding.getConfigId();
		vo.flipStatus = addBuilding.getFlipStatus();
		vo.x = addBuilding.getX();
		vo.y = addBuilding.getY();
		return vo;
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
