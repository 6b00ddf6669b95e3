/*
 * Message carrying a player id, that player's server id and a String tip; both constructors give
 * AbstractData the byte pair 15 and 51.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class CrossSpaceError extends AbstractData {

	/**
	 * These fields have package access, so classes in this package can read and write them without
	 * the getters and setters.
	 */
	int playerId;
	int playerServerId;
	String tip;

	public CrossSpaceError(int id, int timer) {
		super((byte) 15, (byte) 51, id, timer);
	}

	public CrossSpaceError() {
		super((byte) 15, (byte) 51);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getPlayerServerId() {
		return playerServerId;
	}

	public void setPlayerServerId(int playerServerId) {
		this.playerServerId = playerServerId;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

}
