/*
 * Plain holder for one home steal log entry: a type, a time, a player id and name, a servrantName,
 * a guardromonId, and hurt and defend values. It performs no checks or conversions.
 */
package com.privelix.empire.world.bean;

public class HomeStealLog {

	private int type;
	/**
	 * time is an int here, while several other beans in this package keep times as long, so values
	 * stored here must fit in int range.
	 */
	private int time;
	private int playerId;
	private String playerName;
	private String servrantName;
	private int guardromonId;
	private int hurt;
	private int defend;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getServrantName() {
		return servrantName;
	}

	public void setServrantName(String servrantName) {
		this.servrantName = servrantName;
	}

	public int getGuardromonId() {
		return guardromonId;
	}

	public void setGuardromonId(int guardromonId) {
		this.guardromonId = guardromonId;
	}

	public int getHurt() {
		return hurt;
	}

	public void setHurt(int hurt) {
		this.hurt = hurt;
	}

	public int getDefend() {
		return defend;
	}

	public void setDefend(int defend) {
		this.defend = defend;
	}
}
