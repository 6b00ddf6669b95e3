/*
 * Carries two ints, xTarget and yTarget, under the byte codes 26 and 74. Its fields match
 * LevelUp's, but the second code differs.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class RemoveBuilding extends AbstractData {
	private int xTarget;
	private int yTarget;

	/**
	 * Passes the same byte pair as the no-argument constructor.
	 */
	public RemoveBuilding(int sessionId, int serial) {
		super((byte) 26, (byte) 74, sessionId, serial);
	}

	public RemoveBuilding() {
		super((byte) 26, (byte) 74);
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
