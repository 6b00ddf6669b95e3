/*
 * Friend message with code pair 27/78 carrying both a player name and a player id. The class
 * derives neither from the other, so an unset name stays null and an unset id stays 0.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class SearchFriend extends AbstractData {
	private String playerName;
	private int playerId;

	public SearchFriend(int sessionId, int serial) {
		super((byte) 27, (byte) 78, sessionId, serial);
	}

	public SearchFriend() {
		super((byte) 27, (byte) 78);
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
