/*
 * Carries a password string, a wedding hall id and a player name. Both strings are null until set.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class InvitationToFriend extends AbstractData {
	private String password;
	private int weddingHallId;
	private String playerName;

	public InvitationToFriend(int sessionId, int serial) {
		super((byte) 84, (byte) 121, sessionId, serial);
	}

	public InvitationToFriend() {
		super((byte) 84, (byte) 121);
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Stores the string exactly as given, with no trimming, check or hashing in this class.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
}
