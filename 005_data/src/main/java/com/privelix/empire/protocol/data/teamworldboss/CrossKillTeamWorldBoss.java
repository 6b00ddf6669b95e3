/*
 * Lists players as three arrays with plain accessors. serverId is a String array here, while
 * GetVisitorsListOk keeps its serverId values as ints, so converting between the two needs an
 * explicit parse or format step.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

public class CrossKillTeamWorldBoss extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private String[] serverId;

	public CrossKillTeamWorldBoss(int sessionId, int serial) {
		super((byte) 98, (byte) 34, sessionId, serial);
	}

	public CrossKillTeamWorldBoss() {
		super((byte) 98, (byte) 34);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public String[] getServerId() {
		return serverId;
	}

	public void setServerId(String[] serverId) {
		this.serverId = serverId;
	}
}
