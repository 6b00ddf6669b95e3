/*
 * Data bean pairing a playerCount with three arrays of ids, names and creation times, plus an int
 * defaultSex. Both constructors pass (10, 15) to AbstractData, one adding a session id and serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class SendRoleActorList extends AbstractData {
	/**
	 * Stored apart from the arrays; nothing here keeps it equal to their lengths, since each field
	 * is set on its own.
	 */
	private int playerCount;
	private int[] playerId;
	private String[] playerName;
	private int defaultSex;
	private String[] createTime;

	public SendRoleActorList(int sessionId, int serial) {
		super((byte) 10, (byte) 15, sessionId, serial);
	}

	public SendRoleActorList() {
		super((byte) 10, (byte) 15);
	}

	public int getPlayerCount() {
		return playerCount;
	}

	public void setPlayerCount(int playerCount) {
		this.playerCount = playerCount;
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

	public int getDefaultSex() {
		return defaultSex;
	}

	public void setDefaultSex(int defaultSex) {
		this.defaultSex = defaultSex;
	}

	public String[] getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String[] createTime) {
		this.createTime = createTime;
	}
}
