/*
 * Carries watch messages for one battleId over AbstractData under the pair 120, 97, with the text
 * in a String[] and player and server ids in parallel int arrays. No check here keeps the three
 * arrays at the same length, and each is stored and returned by reference.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class CrossWatchMes extends AbstractData {
	private int battleId;
	private String[] watchMes;
	private int[] playerId;
	private int[] serverId;

	public CrossWatchMes(int sessionId, int serial) {
		super((byte) 120, (byte) 97, sessionId, serial);
	}

	public CrossWatchMes() {
		super((byte) 120, (byte) 97);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public String[] getWatchMes() {
		return watchMes;
	}

	public void setWatchMes(String[] watchMes) {
		this.watchMes = watchMes;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int[] getServerId() {
		return serverId;
	}

	public void setServerId(int[] serverId) {
		this.serverId = serverId;
	}
}
