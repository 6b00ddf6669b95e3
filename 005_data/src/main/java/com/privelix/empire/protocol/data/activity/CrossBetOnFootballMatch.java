package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * A world server passes on a player's football bet; the player server adds it to the shared
 * tallies.
 */
public class CrossBetOnFootballMatch extends AbstractData {

	/** 下注玩家Id */
	private int playerId;
	/** 玩家所在服务器Id */
	private int serverId;
	/** 比赛Id */
	private int matchId;
	/** 1胜 2负 3平 */
	private int actionType;
	/** 下注数量 */
	private int num;

	/**
	 * (byte) 122 fits a signed byte, unlike this package's codes from 133 up. Both constructors
	 * keep the pair 107, 122.
	 */
	public CrossBetOnFootballMatch(int sessionId, int serial) {
		super((byte) 107, (byte) 122, sessionId, serial);
	}

	public CrossBetOnFootballMatch() {
		super((byte) 107, (byte) 122);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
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

	/**
	 * actionType is a plain int, so values other than 1, 2 or 3 are not rejected here.
	 */
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
