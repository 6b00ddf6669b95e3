/*
 * Protocol data object with three ints, matchId, num and actionType, each 0 until set.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class BetOnFootballMatch extends AbstractData {
	private int matchId;
	private int num;
	private int actionType;

	public BetOnFootballMatch(int sessionId, int serial) {
		// (byte) 133 lies outside the byte range of -128 to 127 and wraps to -123 (133 - 256);
		// both constructors pass the same value.
		super((byte) 107, (byte) 133, sessionId, serial);
	}

	public BetOnFootballMatch() {
		super((byte) 107, (byte) 133);
	}

	public int getMatchId() {
		return matchId;
	}

	public void setMatchId(int matchId) {
		this.matchId = matchId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
}
