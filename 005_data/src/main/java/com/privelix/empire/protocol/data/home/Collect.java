/*
 * Carries only a target x/y position under the byte pair 26 and 65, with accessors named
 * getxTarget and setxTarget after the field names.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class Collect extends AbstractData {
	private int xTarget;
	private int yTarget;

	public Collect(int sessionId, int serial) {
		super((byte) 26, (byte) 65, sessionId, serial);
	}

	public Collect() {
		super((byte) 26, (byte) 65);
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
