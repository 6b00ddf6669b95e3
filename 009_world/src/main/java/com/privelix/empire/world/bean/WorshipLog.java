/*
 * Plain holder for one worship record: player name, a creation time kept as an int, server id, and
 * worshipName, which starts as an empty string rather than null.
 */
package com.privelix.empire.world.bean;

public class WorshipLog{
	
	private String playerName;
	private int createDate;
	private int serverId;
	private String worshipName = "";
	
	public String getPlayerName() {
		return playerName;
	}
	
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getCreateDate() {
		return createDate;
	}

	public void setCreateDate(int createDate) {
		this.createDate = createDate;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public String getWorshipName() {
		return worshipName;
	}

	public void setWorshipName(String worshipName) {
		this.worshipName = worshipName;
	}

	
}
