/*
 * Reports a shot: whether it went in, as a boolean, and a goal count, as an int. Both are set
 * independently, so nothing here ties the count to the flag.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class ShootBall extends AbstractData {

	public ShootBall(int sessionId, int serial) {
		super((byte) 107, (byte) 90, sessionId, serial);
	
		}
	public ShootBall() {
		super((byte) 107, (byte) 90);
		}
	/**
	 * 0代表不进，1代表进球
	 */
	private boolean inDoor;
	/**
	 * 进几个球
	 */
	private int goal;
	public boolean isInDoor() {
		return inDoor;
	}
	public void setInDoor(boolean inDoor) {
		this.inDoor = inDoor;
	}
	public int getGoal() {
		return goal;
	}
	public void setGoal(int goal) {
		this.goal = goal;
	}
	
}
