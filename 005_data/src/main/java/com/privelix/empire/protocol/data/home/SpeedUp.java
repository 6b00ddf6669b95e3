/*
 * Carries the ints xTarget and yTarget and a one-byte speedType under the byte codes 26 and 75.
 * All three read 0 until set.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class SpeedUp extends AbstractData {
	private int xTarget;
	private int yTarget;
	/**
	 * Declared as a byte, so it only holds -128 to 127. A caller that casts a larger int, such as
	 * 200, stores the wrapped value -56.
	 */
	private byte speedType;

	public SpeedUp(int sessionId, int serial) {
		super((byte) 26, (byte) 75, sessionId, serial);
	}

	public SpeedUp() {
		super((byte) 26, (byte) 75);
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

	public byte getSpeedType() {
		return speedType;
	}

	public void setSpeedType(byte speedType) {
		this.speedType = speedType;
	}
}
