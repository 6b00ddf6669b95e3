/*
 * Carries one thumbs-up between two players, as the acting player's id, name and server id and the
 * target player's id and server id. The accessors only store and return the fields.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

/**
 * A player thumbs up a player of another server; relayed to that server.
 */
public class CrossThumbUp extends AbstractData {

	/** 点赞玩家Id */
	private int playerId;
	/** 点赞玩家名字 */
	private String playerName;
	/** 点赞玩家所在服务器Id */
	private int serverId;
	/** 被点赞玩家Id */
	private int targetPlayerId;
	/** 被点赞玩家所在服务器Id */
	private int targetServerId;

	/**
	 * Both constructors pass (70, 104); this one also hands on a session id and serial.
	 */
	public CrossThumbUp(int sessionId, int serial) {
		super((byte) 70, (byte) 104, sessionId, serial);
	}

	public CrossThumbUp() {
		super((byte) 70, (byte) 104);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	/**
	 * Server ids here are ints, unlike the String server ids of the CrossSyn* messages, so a value
	 * may need converting between the two forms.
	 */
	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}

	public int getTargetServerId() {
		return targetServerId;
	}

	public void setTargetServerId(int targetServerId) {
		this.targetServerId = targetServerId;
	}
}
