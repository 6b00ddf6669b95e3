/*
 * Holds two ints, x and y, under the byte codes 26 and 76. Both are 0 until their setters run.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class SpeedUpProduct extends AbstractData {
	private int x;
	private int y;

	/**
	 * Passes the same byte pair as the no-argument constructor.
	 */
	public SpeedUpProduct(int sessionId, int serial) {
		super((byte) 26, (byte) 76, sessionId, serial);
	}

	public SpeedUpProduct() {
		super((byte) 26, (byte) 76);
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
