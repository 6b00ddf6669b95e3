/*
 * Carries a move from an origin point to a target point, each given as two ints, plus a flip state
 * held as a byte.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class MoveHouseBuilding extends AbstractData {
	private int xOrigin;
	private int yOrigin;
	private int xTarget;
	private int yTarget;
	/**
	 * This is a byte here but an int in MoveHouseBuildingOk and AddHouseBuilding. A value copied
	 * in from those classes must lie between -128 and 127, or it wraps when cast.
	 */
	private byte flipStatus;

	public MoveHouseBuilding(int sessionId, int serial) {
		super((byte) 84, (byte) 122, sessionId, serial);
	}

	public MoveHouseBuilding() {
		super((byte) 84, (byte) 122);
	}

	/**
	 * The accessors keep the lower-case axis letter (getxOrigin, setxOrigin), and code that looks
	 * them up by name must use that spelling.
	 */
	public int getxOrigin() {
		return xOrigin;
	}

	public void setxOrigin(int xOrigin) {
		this.xOrigin = xOrigin;
	}

	public int getyOrigin() {
		return yOrigin;
	}

	public void setyOrigin(int yOrigin) {
		this.yOrigin = yOrigin;
	}

	public int getxTarget() {
		return xTarget;
	}

	public void setxTarget(int xTarget) {
		this.xTarget = xTarget;
	}

	public int getyTarget() {
		return yTarget;
	}

	public void setyTarget(int yTarget) {
		this.yTarget = yTarget;
	}

	public byte getFlipStatus() {
		return flipStatus;
	}

	public void setFlipStatus(byte flipStatus) {
		this.flipStatus = flipStatus;
	}
}
