/*
 * Carries two ints, xTarget and yTarget, under the byte codes 26 and 72. Both read 0 until they
 * are set.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class LevelUp extends AbstractData {
	private int xTarget;
	private int yTarget;

	/**
	 * Passes the same byte pair as the no-argument constructor, plus the caller's session id and
	 * serial.
	 */
	public LevelUp(int sessionId, int serial) {
		super((byte) 26, (byte) 72, sessionId, serial);
	}

	public LevelUp() {
		super((byte) 26, (byte) 72);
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
}
