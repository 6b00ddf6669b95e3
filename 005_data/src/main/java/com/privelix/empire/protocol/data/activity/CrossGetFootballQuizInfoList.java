/*
 * Protocol data object with only playerId and serverId, both 0 until set, under byte pair 107 and
 * 125; CrossGetFootballQuizInfoListOk uses 126 and also carries playerId.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * Asks the player server for the tallies of every football match.
 */
public class CrossGetFootballQuizInfoList extends AbstractData {

	/** 请求玩家Id */
	private int playerId;
	/** 玩家所在服务器Id */
	private int serverId;

	public CrossGetFootballQuizInfoList(int sessionId, int serial) {
		super((byte) 107, (byte) 125, sessionId, serial);
	}

	public CrossGetFootballQuizInfoList() {
		super((byte) 107, (byte) 125);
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
