/*
 * Data bean with a player name and an ip string, both null until set; both constructors pass (10,
 * 13) to AbstractData, one adding a session id and serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class RoleActorLogin extends AbstractData {
	private String playerName;
	private String ip;

	public RoleActorLogin(int sessionId, int serial) {
		super((byte) 10, (byte) 13, sessionId, serial);
	}

	public RoleActorLogin() {
		super((byte) 10, (byte) 13);
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
