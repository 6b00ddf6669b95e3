/*
 * Carries the same ghost movement fields as GhostMove, plus a currentPlayerId next to playerId,
 * and passes the pair (70, 152) to AbstractData. The accessors only store and return the fields,
 * so a sender copying a GhostMove across must fill every field, including the two player ids,
 * itself.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class OtherGhostMove extends AbstractData {
	private int battleId;
	/**
	 * currentPlayerId and playerId are separate fields; neither is filled from the other, so the
	 * sender must set both.
	 */
	private int currentPlayerId;
	private int movecount;
	/**
	 * As in GhostMove, movecount is not tied to the step array lengths, and both arrays are kept
	 * by reference.
	 */
	private byte[] movestep;
	private byte[] moveYStep;
	private int curPositionX;
	private int curPositionY;
	private int moveScale;
	/**
	 * playerId comes last here, while GhostMove puts it second; the order of fields in the class
	 * does not change any accessor.
	 */
	private int playerId;

	public OtherGhostMove(int sessionId, int serial) {
		super((byte) 70, (byte) 152, sessionId, serial);
	}

	public OtherGhostMove() {
		super((byte) 70, (byte) 152);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getCurrentPlayerId() {
		return currentPlayerId;
	}

	public void setCurrentPlayerId(int currentPlayerId) {
		this.currentPlayerId = currentPlayerId;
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

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
