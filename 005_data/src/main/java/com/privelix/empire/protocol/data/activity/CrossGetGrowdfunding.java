/*
 * Protocol data object with playerId and serverId under byte pair 107 and 127, the same two fields
 * as CrossGetFootballQuizInfoList with a different second byte.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * Asks the player server for the crowdfunding state of a player.
 */
public class CrossGetGrowdfunding extends AbstractData {

	/** 请求玩家Id */
	private int playerId;
	/** 玩家所在服务器Id */
	private int serverId;

	/**
	 * Passes sessionId and serial on to AbstractData alongside the fixed pair.
	 */
	public CrossGetGrowdfunding(int sessionId, int serial) {
		super((byte) 107, (byte) 127, sessionId, serial);
	}

	public CrossGetGrowdfunding() {
		super((byte) 107, (byte) 127);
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
}
