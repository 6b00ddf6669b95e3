/*
 * Carries one hit in a battle as a currentId, a catchId and an array of target ids, and passes the
 * pair (70, 124) to AbstractData.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class Hit extends AbstractData {
	private int battleId;
	private int currentId;
	private int catchId;
	/**
	 * targetId is an int array despite its singular name; it may be empty or null, and duplicates
	 * are not removed.
	 */
	private int[] targetId;

	public Hit(int sessionId, int serial) {
		super((byte) 70, (byte) 124, sessionId, serial);
	}

	public Hit() {
		super((byte) 70, (byte) 124);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getCurrentId() {
		return currentId;
	}

	public void setCurrentId(int currentId) {
		this.currentId = currentId;
	}

	public int getCatchId() {
		return catchId;
	}

	public void setCatchId(int catchId) {
		this.catchId = catchId;
	}

	public int[] getTargetId() {
		return targetId;
	}

	public void setTargetId(int[] targetId) {
		this.targetId = targetId;
	}
}
