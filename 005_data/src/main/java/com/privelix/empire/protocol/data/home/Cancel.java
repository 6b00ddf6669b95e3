/*
 * Carries a target x/y position and a one-byte cancel type under the byte pair 26 and 64.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class Cancel extends AbstractData {
	private int xTarget;
	private int yTarget;
	private byte cancelType;

	public Cancel(int sessionId, int serial) {
		super((byte) 26, (byte) 64, sessionId, serial);
	}

	public Cancel() {
		super((byte) 26, (byte) 64);
	}

	/**
	 * The lower-case x after get and set follows the field name xTarget, and the y accessors
	 * follow the same pattern.
	 */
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

	public byte getCancelType() {
		return cancelType;
	}

	public void setCancelType(byte cancelType) {
		this.cancelType = cancelType;
	}
}
