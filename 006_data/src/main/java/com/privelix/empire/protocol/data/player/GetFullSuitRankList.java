/*
 * Data built with the byte pair (21, 59) naming one player by id plus a flag for whether that
 * player is a robot; GetFullSuitRankListOk uses (21, 60).
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetFullSuitRankList extends AbstractData{
	/** 玩家id */
	private int playerId;
	/** 是否是机器人：true：是,false:否*/
	private boolean isRobot;
	
	public GetFullSuitRankList() {
		super((byte) 21, (byte) 59);
	}
	
	public GetFullSuitRankList(int src, int dst) {
		super((byte) 21, (byte) 59, src, dst);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/**
	 * Uses a get prefix rather than is for this boolean.
	 */
	public boolean getIsRobot() {
		return isRobot;
	}

	public void setIsRobot(boolean isRobot) {
		this.isRobot = isRobot;
	}
}
