/*
 * Holds the same five int values as AddHouseBuilding, with fromSource declared first. Only the
 * second byte constant handed to AbstractData differs between the two classes.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class AddHouseBuildingOk extends AbstractData {
	private int fromSource;
	private int configId;
	private int x;
	private int y;
	private int flipStatus;

	/**
	 * The byte constants here must match those in the no-argument constructor below. If only one
	 * is changed, the two ways of building this class tag it differently.
	 */
	public AddHouseBuildingOk(int sessionId, int serial) {
		super((byte) 84, (byte) 110, sessionId, serial);
	}

	public AddHouseBuildingOk() {
		super((byte) 84, (byte) 110);
	}

	public int getFromSource() {
		return fromSource;
	}

	public void setFromSource(int fromSource) {
		this.fromSource = fromSource;
	}

	public int getConfigId() {
		return configId;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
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

	public int getFlipStatus() {
		return flipStatus;
	}

	public void setFlipStatus(int flipStatus) {
		this.flipStatus = flipStatus;
	}
}
