/*
 * Protocol data object with a player id, that player's server id, a byte fireworkType and a
 * seconds value addSecond, under byte pair 107 and 124. Both constructors pass the same pair, and
 * every field reads 0 until set.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * Asks the player server whether a firework may be pushed to all servers now.
 */
public class CrossCheckPushFirework extends AbstractData {

	/** 冷却秒数 */
	private int addSecond;
	/** 放烟花的玩家Id */
	private int playerId;
	/** 烟花类型 */
	private byte fireworkType;
	/** 玩家所在服务器Id */
	private int serverId;

	public CrossCheckPushFirework(int sessionId, int serial) {
		super((byte) 107, (byte) 124, sessionId, serial);
	}

	public CrossCheckPushFirework() {
		super((byte) 107, (byte) 124);
	}

	public int getAddSecond() {
		return addSecond;
	}

	public void setAddSecond(int addSecond) {
		this.addSecond = addSecond;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/**
	 * Returns a byte, so fireworkType values above 127 cannot be held.
	 */
	public byte getFireworkType() {
		return fireworkType;
	}

	public void setFireworkType(byte fireworkType) {
		this.fireworkType = fireworkType;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
