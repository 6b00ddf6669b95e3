/*
 * Carries player ids, names and levels as three arrays under byte pair 104 and 5.
 */
package com.privelix.empire.protocol.data.monthcard;

import com.privelix.protocol.data.AbstractData;

public class GetOnlineMemberOK extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	/**
	 * A short array, so each level must fit in -32768 to 32767; callers holding int levels have to
	 * narrow them.
	 */
	private short[] playerLevel;

	public GetOnlineMemberOK(int sessionId, int serial) {
		super((byte) 104, (byte) 5, sessionId, serial);
	}

	public GetOnlineMemberOK() {
		super((byte) 104, (byte) 5);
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

	public short[] getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(short[] playerLevel) {
		this.playerLevel = playerLevel;
	}
}
