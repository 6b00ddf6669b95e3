/*
 * Holds eight arrays under the byte codes 26 and 71: six int arrays and two String arrays,
 * playerName and servrantName. They are set and read only through plain accessors. Every array is
 * null until its setter runs, and nothing here checks that the arrays have matching lengths.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class GetStealLogOk extends AbstractData {
	private int[] logType;
	private int[] time;
	private int[] playerId;
	private String[] playerName;
	private String[] servrantName;
	private int[] guardromonId;
	private int[] hurt;
	private int[] defend;

	/**
	 * Passes the same byte pair as the no-argument constructor, plus the given session id and
	 * serial.
	 */
	public GetStealLogOk(int sessionId, int serial) {
		super((byte) 26, (byte) 71, sessionId, serial);
	}

	public GetStealLogOk() {
		super((byte) 26, (byte) 71);
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller's edits to it change this object
	 * too.
	 */
	public int[] getLogType() {
		return logType;
	}

	public void setLogType(int[] logType) {
		this.logType = logType;
	}

	public int[] getTime() {
		return time;
	}

	public void setTime(int[] time) {
		this.time = time;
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

	public String[] getServrantName() {
		return servrantName;
	}

	public void setServrantName(String[] servrantName) {
		this.servrantName = servrantName;
	}

	public int[] getGuardromonId() {
		return guardromonId;
	}

	public void setGuardromonId(int[] guardromonId) {
		this.guardromonId = guardromonId;
	}

	public int[] getHurt() {
		return hurt;
	}

	public void setHurt(int[] hurt) {
		this.hurt = hurt;
	}

	public int[] getDefend() {
		return defend;
	}

	public void setDefend(int[] defend) {
		this.defend = defend;
	}
}
