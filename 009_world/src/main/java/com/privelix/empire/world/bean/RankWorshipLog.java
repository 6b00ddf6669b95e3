/*
 * Unmapped value object for one worship log entry, pairing the acting player's name and the
 * worshipped name with the time it happened.
 */
package com.privelix.empire.world.bean;

import java.util.Date;

public class RankWorshipLog {

	private String playerName;
	private Date createDate;
	private String worshipName;

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getWorshipName() {
		return worshipName;
	}

	public void setWorshipName(String worshipName) {
		this.worshipName = worshipName;
	}
}
