/*
 * Holds two ints, x and y, under the byte codes 26 and 77. It has the same shape as SpeedUpProduct
 * but a different second code.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class StartProduct extends AbstractData {
	private int x;
	private int y;

	/**
	 * Uses the same byte pair as the no-argument constructor.
	 */
	public StartProduct(int sessionId, int serial) {
		super((byte) 26, (byte) 77, sessionId, serial);
	}

	public StartProduct() {
		super((byte) 26, (byte) 77);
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
