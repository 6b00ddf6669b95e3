/*
 * Holds three int ids and a boolean flag for an AbstractData message coded 70 and 156, which wraps
 * to the byte -100.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class PlayerLose extends AbstractData {
	private int battleId;
	private int currentPlayerId;
	private int playerId;
	/**
	 * Defaults to false, so getIsQuit returns false unless setIsQuit(true) has run.
	 */
	private boolean isQuit;

	public PlayerLose(int sessionId, int serial) {
		super((byte) 70, (byte) 156, sessionId, serial);
	}

	public PlayerLose() {
		super((byte) 70, (byte) 156);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getCurrentPlayerId() {
		return currentPlayerId;
	}

	public void setCurrentPlayerId(int currentPlayerId) {
		this.currentPlayerId = currentPlayerId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public boolean getIsQuit() {
		return isQuit;
	}

	public void setIsQuit(boolean isQuit) {
		this.isQuit = isQuit;
	}
}
