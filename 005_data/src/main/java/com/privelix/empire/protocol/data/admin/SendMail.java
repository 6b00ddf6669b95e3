/*
 * Holds a mailType, an int array playerId and title, content and reward strings, passing 3, 40 to
 * AbstractData, each through its own accessor pair.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class SendMail extends AbstractData {
	private int mailType;
	/**
	 * playerId is an array that stays null until set and is kept by reference, not copied.
	 */
	private int[] playerId;
	private String title;
	private String content;
	/**
	 * reward is a single String rather than an array, and this class stores it unparsed.
	 */
	private String reward;

	public SendMail(int sessionId, int serial) {
		super((byte) 3, (byte) 40, sessionId, serial);
	}

	public SendMail() {
		super((byte) 3, (byte) 40);
	}

	public int getMailType() {
		return mailType;
	}

	public void setMailType(int mailType) {
		this.mailType = mailType;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
}
