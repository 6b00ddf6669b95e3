/*
 * Holds two int ids and two strings, arranged as id and name pairs, for an AbstractData message
 * coded 70 and 140.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class ThumbUpOk extends AbstractData {
	private int playerId;
	/**
	 * Strings start null, and the setters store whatever reference they get, null included.
	 */
	private String playerName;
	private int targetPlayerId;
	private String targetPlayerName;

	public ThumbUpOk(int sessionId, int serial) {
		// 140 wraps to the byte -116.
		super((byte) 70, (byte) 140, sessionId, serial);
	}

	public ThumbUpOk() {
		super((byte) 70, (byte) 140);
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

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}

	public String getTargetPlayerName() {
		return targetPlayerName;
	}

	public void setTargetPlayerName(String targetPlayerName) {
		this.targetPlayerName = targetPlayerName;
	}
}
