/*
 * Holds two ints, status and goal, and passes 107, 167 to AbstractData; each defaults to 0 and
 * changes only through its setter.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class ShootBallOk extends AbstractData {
	private int status;
	private int goal;

	/**
	 * Both constructors pass the same pair, and only this one also passes sessionId and serial.
	 */
	public ShootBallOk(int sessionId, int serial) {
		super((byte) 107, (byte) 167, sessionId, serial);
	}

	public ShootBallOk() {
		super((byte) 107, (byte) 167);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getGoal() {
		return goal;
	}

	public void setGoal(int goal) {
		this.goal = goal;
	}
}
