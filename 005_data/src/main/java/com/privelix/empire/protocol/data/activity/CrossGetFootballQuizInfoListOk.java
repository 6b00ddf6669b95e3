/*
 * Protocol data object holding playerId and four int arrays, matchId, win, lose and draw, under
 * byte pair 107 and 126.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * The tallies of every football match; the arrays are indexed alike.
 */
public class CrossGetFootballQuizInfoListOk extends AbstractData {

	/** 请求玩家Id */
	private int playerId;
	/** 比赛Id */
	private int[] matchId;
	/** 胜的总数 */
	private int[] win;
	/** 负的总数 */
	private int[] lose;
	/** 平的总数 */
	private int[] draw;

	public CrossGetFootballQuizInfoListOk(int sessionId, int serial) {
		super((byte) 107, (byte) 126, sessionId, serial);
	}

	public CrossGetFootballQuizInfoListOk() {
		super((byte) 107, (byte) 126);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/**
	 * Returns the stored array itself, so a caller that writes into it changes this object; the
	 * same holds for win, lose and draw.
	 */
	public int[] getMatchId() {
		return matchId;
	}

	/**
	 * Nothing here checks that the four arrays match in length, and an unset array stays null.
	 */
	public void setMatchId(int[] matchId) {
		this.matchId = matchId;
	}

	public int[] getWin() {
		return win;
	}

	public void setWin(int[] win) {
		this.win = win;
	}

	public int[] getLose() {
		return lose;
	}

	public void setLose(int[] lose) {
		this.lose = lose;
	}

	public int[] getDraw() {
		return draw;
	}

	public void setDraw(int[] draw) {
		this.draw = draw;
	}
}
