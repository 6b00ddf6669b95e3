/*
 * Carries an x/y position, each int 0 until set, under the byte pair 26 and 67.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class DrawReward extends AbstractData {
	private int x;
	private int y;

	public DrawReward(int sessionId, int serial) {
		super((byte) 26, (byte) 67, sessionId, serial);
	}

	public DrawReward() {
		super((byte) 26, (byte) 67);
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
