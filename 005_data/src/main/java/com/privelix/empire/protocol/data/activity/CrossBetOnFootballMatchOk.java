/*
 * Protocol data object carrying one bet (playerId, matchId, actionType, num) together with three
 * counts, winNum, loseNum and drawNum, under byte pair 107 and 123. Compared with
 * BetOnFootballMatchOk it adds playerId, and 123 fits in a byte without wrapping.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * The shared tallies of a match after a bet, back to the betting player's server.
 */
public class CrossBetOnFootballMatchOk extends AbstractData {

	/** 下注玩家Id */
	private int playerId;
	/** 比赛Id */
	private int matchId;
	/** 1胜 2负 3平 */
	private int actionType;
	/** 下注数量 */
	private int num;
	/** 胜的总数 */
	private int winNum;
	/** 负的总数 */
	private int loseNum;
	/** 平的总数 */
	private int drawNum;

	/**
	 * Keep the pair in step with the no-argument constructor; both pass 107 and 123, whatever
	 * sessionId and serial are.
	 */
	public CrossBetOnFootballMatchOk(int sessionId, int serial) {
		super((byte) 107, (byte) 123, sessionId, serial);
	}

	public CrossBetOnFootballMatchOk() {
		super((byte) 107, (byte) 123);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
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
