/*
 * Holds the same origin and target coordinates and flip state as MoveHouseBuilding, but flipStatus
 * is an int and is declared first.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class MoveHouseBuildingOk extends AbstractData {
	private int flipStatus;
	private int xOrigin;
	private int yOrigin;
	private int xTarget;
	private int yTarget;

	/**
	 * Differs from MoveHouseBuilding's constructor only in the second byte constant.
	 */
	public MoveHouseBuildingOk(int sessionId, int serial) {
		super((byte) 84, (byte) 123, sessionId, serial);
	}

	public MoveHouseBuildingOk() {
		super((byte) 84, (byte) 123);
	}

	public int getFlipStatus() {
		return flipStatus;
	}

	public void setFlipStatus(int flipStatus) {
		this.flipStatus = flipStatus;
	}

	/**
	 * Getters here capitalise the axis letter (getXOrigin), while setters keep it lower case
	 * (setxOrigin). Code that pairs accessors by name sees these spellings as they stand.
	 */
	public int getXOrigin() {
		return xOrigin;
	}

	public void setxOrigin(int xOrigin) {
		this.xOrigin = xOrigin;
	}

	public int getYOrigin() {
		return yOrigin;
	}

	public void setyOrigin(int yOrigin) {
		this.yOrigin = yOrigin;
	}

	public int getXTarget() {
		return xTarget;
	}

	public void setxTarget(int xTarget) {
		this.xTarget = xTarget;
	}

	public int getYTarget() {
		return yTarget;
	}

	public void setyTarget(int yTarget) {
		this.yTarget = yTarget;
	}
}
