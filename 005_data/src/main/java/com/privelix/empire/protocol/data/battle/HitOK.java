/*
 * Carries the answer to a hit: the same battleId, currentId and catchId as Hit, with a propsId
 * array in place of Hit's targetId.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class HitOK extends AbstractData {
	private int battleId;
	private int currentId;
	private int catchId;
	/**
	 * propsId is kept by reference as given; no check ties its length to any other field.
	 */
	private int[] propsId;

	public HitOK(int sessionId, int serial) {
		super((byte) 70, (byte) 150, sessionId, serial);
	}

	public HitOK() {
		super((byte) 70, (byte) 150);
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

	public int[] getPropsId() {
		return propsId;
	}

	public void setPropsId(int[] propsId) {
		this.propsId = propsId;
	}
}
