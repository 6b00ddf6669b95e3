/*
 * Protocol data object naming two players, the giver (playerId, playerName, serverId) and the
 * receiver (targetPlayerId, targetServerId), plus the flower's itemId and num. It uses byte pair
 * 107 and 129, while CrossGiveFlowerOk uses 130 and carries back the giver, item and count.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * A player gives flowers to a player of another server; relayed to that server.
 */
public class CrossGiveFlower extends AbstractData {

	/** 送花玩家Id */
	private int playerId;
	/** 送花玩家名字 */
	private String playerName;
	/** 送花玩家所在服务器Id */
	private int serverId;
	/** 收花玩家Id */
	private int targetPlayerId;
	/** 收花玩家所在服务器Id */
	private int targetServerId;
	/** 花的道具Id */
	private int itemId;
	/** 数量 */
	private int num;

	public CrossGiveFlower(int sessionId, int serial) {
		super((byte) 107, (byte) 129, sessionId, serial);
	}

	public CrossGiveFlower() {
		super((byte) 107, (byte) 129);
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

	/**
	 * playerName is the only reference field and stays null until set; the int fields default to
	 * 0.
	 */
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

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

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getNum() {
		return num;
	}

	/**
	 * No check here rejects a zero or negative num.
	 */
	public void setNum(int num) {
		this.num = num;
	}
}
