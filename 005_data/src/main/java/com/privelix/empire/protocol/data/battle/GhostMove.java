/*
 * Carries one ghost movement for a player in a battle: a step count, two byte arrays of steps, a
 * current x/y position and a scale. The accessors only store and return the fields, with no check
 * that they agree with each other.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class GhostMove extends AbstractData {
	private int battleId;
	private int playerId;
	/**
	 * movecount is stored on its own and is not derived from the length of either step array, so
	 * the sender must keep them consistent.
	 */
	private int movecount;
	/**
	 * movestep and moveYStep are kept by reference, not copied; they can be null if never set.
	 */
	private byte[] movestep;
	private byte[] moveYStep;
	private int curPositionX;
	private int curPositionY;
	/**
	 * moveScale is a plain int; nothing here applies it to the steps or positions.
	 */
	private int moveScale;

	public GhostMove(int sessionId, int serial) {
		super((byte) 70, (byte) 148, sessionId, serial);
	}

	public GhostMove() {
		super((byte) 70, (byte) 148);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getMovecount() {
		return movecount;
	}

	public void setMovecount(int movecount) {
		this.movecount = movecount;
	}

	public byte[] getMovestep() {
		return movestep;
	}

	public void setMovestep(byte[] movestep) {
		this.movestep = movestep;
	}

	public byte[] getMoveYStep() {
		return moveYStep;
	}

	public void setMoveYStep(byte[] moveYStep) {
		this.moveYStep = moveYStep;
	}

	public int getCurPositionX() {
		return curPositionX;
	}

	public void setCurPositionX(int curPositionX) {
		this.curPositionX = curPositionX;
	}

	public int getCurPositionY() {
		return curPositionY;
	}

	public void setCurPositionY(int curPositionY) {
		this.curPositionY = curPositionY;
	}

	public int getMoveScale() {
		return moveScale;
	}

	public void setMoveScale(int moveScale) {
		this.moveScale = moveScale;
	}
}
