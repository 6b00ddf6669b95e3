/*
 * Holds a playerId, an updateType, a username and a passworld String, passing 3, 42 to
 * AbstractData, each through its own accessor pair.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class UpdateAccountResult extends AbstractData {
	private int playerId;
	private int updateType;
	/**
	 * username and passworld are plain Strings held exactly as given and null until set; the two
	 * ints default to 0.
	 */
	private String username;
	private String passworld;

	public UpdateAccountResult(int sessionId, int serial) {
		super((byte) 3, (byte) 42, sessionId, serial);
	}

	public UpdateAccountResult() {
		super((byte) 3, (byte) 42);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getUpdateType() {
		return updateType;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassworld() {
		return passworld;
	}

	public void setPassworld(String passworld) {
		this.passworld = passworld;
	}
}
