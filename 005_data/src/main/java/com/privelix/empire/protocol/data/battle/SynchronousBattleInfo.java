/*
 * Holds four int ids for an AbstractData message coded 70 and 138, and all four read 0 until set.
 * SynchronousBattleInfoOk, under code 163, carries a far larger set of fields.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class SynchronousBattleInfo extends AbstractData {
	private int battleId;
	private int serverId;
	private int playerId;
	private int scene;

	public SynchronousBattleInfo(int sessionId, int serial) {
		// 138 wraps to the byte -118.
		super((byte) 70, (byte) 138, sessionId, serial);
	}

	public SynchronousBattleInfo() {
		super((byte) 70, (byte) 138);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getScene() {
		return scene;
	}

	public void setScene(int scene) {
		this.scene = scene;
	}
}
