/*
 * Holds two int ids and two int arrays for an AbstractData message coded 70 and 130. The arrays
 * stay null until they are set.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class PetAttack extends AbstractData {
	private int battleId;
	private int currentId;
	private int[] hurtPlayer;
	private int[] hurtValue;

	public PetAttack(int sessionId, int serial) {
		super((byte) 70, (byte) 130, sessionId, serial);
	}

	public PetAttack() {
		super((byte) 70, (byte) 130);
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

	public int[] getHurtPlayer() {
		return hurtPlayer;
	}

	/**
	 * Keeps the caller's array reference rather than a copy, so later changes to that array show
	 * in getHurtPlayer. setHurtValue behaves the same way.
	 */
	public void setHurtPlayer(int[] hurtPlayer) {
		this.hurtPlayer = hurtPlayer;
	}

	public int[] getHurtValue() {
		return hurtValue;
	}

	public void setHurtValue(int[] hurtValue) {
		this.hurtValue = hurtValue;
	}
}
