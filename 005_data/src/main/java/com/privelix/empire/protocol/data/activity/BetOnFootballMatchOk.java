/*
 * Protocol data object echoing matchId, actionType and num, plus three counts, winNum, loseNum and
 * drawNum, under byte pair 107 and (byte) 134.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class BetOnFootballMatchOk extends AbstractData {
	private int matchId;
	private int actionType;
	private int num;
	/**
	 * winNum, loseNum and drawNum are independent fields; nothing here keeps them consistent with
	 * num or with each other.
	 */
	private int winNum;
	private int loseNum;
	private int drawNum;

	public BetOnFootballMatchOk(int sessionId, int serial) {
		// (byte) 134 wraps to -122 (134 - 256); keep this pair identical to the one in the
		// no-argument constructor.
		super((byte) 107, (byte) 134, sessionId, serial);
	}

	public BetOnFootballMatchOk() {
		super((byte) 107, (byte) 134);
	}

	public int getMatchId() {
		return matchId;
	}

	public void setMatchId(int matchId) {
		this.matchId = matchId;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getWinNum() {
		return winNum;
	}

	public void setWinNum(int winNum) {
		this.winNum = winNum;
	}

	public int getLoseNum() {
		return loseNum;
	}

	public void setLoseNum(int loseNum) {
		this.loseNum = loseNum;
	}

	public int getDrawNum() {
		return drawNum;
	}

	public void setDrawNum(int drawNum) {
		this.drawNum = drawNum;
	}
}
