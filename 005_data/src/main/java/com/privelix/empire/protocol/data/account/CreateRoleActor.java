/*
 * Data bean carrying a player name, a byte sex and two further strings through plain getters and
 * setters. Both constructors hand the byte pair (10, 1) to AbstractData; the four-argument one
 * also passes a session id and serial, while the no-argument one leaves them to AbstractData.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class CreateRoleActor extends AbstractData {
	private String playerName;
	private byte playerSex;
	private String oppoChannel;
	private String oppoAdId;

	public CreateRoleActor(int sessionId, int serial) {
		super((byte) 10, (byte) 1, sessionId, serial);
	}

	public CreateRoleActor() {
		super((byte) 10, (byte) 1);
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public byte getPlayerSex() {
		return playerSex;
	}

	public void setPlayerSex(byte playerSex) {
		this.playerSex = playerSex;
	}

	public String getOppoChannel() {
		return oppoChannel;
	}

	public void setOppoChannel(String oppoChannel) {
		this.oppoChannel = oppoChannel;
	}

	public String getOppoAdId() {
		return oppoAdId;
	}

	public void setOppoAdId(String oppoAdId) {
		this.oppoAdId = oppoAdId;
	}
}
