/*
 * Pairs a message with a player id and a creation time, with no persistence mapping.
 */
package com.privelix.empire.world.bean;

import java.util.Date;

public class MentoringLog {

	private String message;
	private Date createTime;
	private int playerId;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public MentoringLog() {
	}

	/**
	 * Stamps createTime with the moment of construction, not of any later storage or display; the
	 * no-arg constructor leaves createTime null.
	 */
	public MentoringLog(String message, int playerId) {
		this.message = message;
		this.playerId = playerId;
		this.createTime = new Date();
	}
}
