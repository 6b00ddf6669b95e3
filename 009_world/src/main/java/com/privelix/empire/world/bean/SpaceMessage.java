/*
 * Unmapped record of one message: the player id, its text content and a send time stored as an int
 * rather than a date object.
 */
package com.privelix.empire.world.bean;

public class SpaceMessage {

	private int playerId;
	private String content;
	private int sendTime;

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getSendTime() {
		return sendTime;
	}

	public void setSendTime(int sendTime) {
		this.sendTime = sendTime;
	}
}
