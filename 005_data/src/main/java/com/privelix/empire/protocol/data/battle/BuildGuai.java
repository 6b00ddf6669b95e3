/*
 * Message under byte pair 70, 109 with a battleId, three int arrays (guaiId, guaiPositionX and
 * guaiPositionY) and two more ints, currentId and ghostId.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class BuildGuai extends AbstractData {
	private int battleId;
	private int[] guaiId;
	/**
	 * X and Y are kept in two separate arrays rather than as pairs. The same index in guaiId,
	 * guaiPositionX and guaiPositionY lines up only if the sender fills all three together, and
	 * nothing here checks their lengths.
	 */
	private int[] guaiPositionX;
	private int[] guaiPositionY;
	private int currentId;
	private int ghostId;

	public BuildGuai(int sessionId, int serial) {
		super((byte) 70, (byte) 109, sessionId, serial);
	}

	public BuildGuai() {
		super((byte) 70, (byte) 109);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int[] getGuaiId() {
		return guaiId;
	}

	public void setGuaiId(int[] guaiId) {
		this.guaiId = guaiId;
	}

	public int[] getGuaiPositionX() {
		return guaiPositionX;
	}

	public void setGuaiPositionX(int[] guaiPositionX) {
		this.guaiPositionX = guaiPositionX;
	}

	public int[] getGuaiPositionY() {
		return guaiPositionY;
	}

	public void setGuaiPositionY(int[] guaiPositionY) {
		this.guaiPositionY = guaiPositionY;
	}

	public int getCurrentId() {
		return currentId;
	}

	public void setCurrentId(int currentId) {
		this.currentId = currentId;
	}

	public int getGhostId() {
		return ghostId;
	}

	public void setGhostId(int ghostId) {
		this.ghostId = ghostId;
	}
}
