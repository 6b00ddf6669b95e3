/*
 * Lists messages as five arrays read by position, with only accessors and no length checks. This
 * class stores whatever arrays it is given, so the text arrays for names, headScul and content may
 * hold null entries.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class GetMessageListOk extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private String[] headScul;
	private String[] content;
	private int[] sendTime;

	public GetMessageListOk(int sessionId, int serial) {
		super((byte) 15, (byte) 72, sessionId, serial);
	}

	public GetMessageListOk() {
		super((byte) 15, (byte) 72);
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

	public String[] getHeadScul() {
		return headScul;
	}

	public void setHeadScul(String[] headScul) {
		this.headScul = headScul;
	}

	public String[] getContent() {
		return content;
	}

	public void setContent(String[] content) {
		this.content = content;
	}

	public int[] getSendTime() {
		return sendTime;
	}

	/**
	 * sendTime holds an int per entry, unlike GetVisitorsListOk, whose interviewTime holds
	 * Strings.
	 */
	public void setSendTime(int[] sendTime) {
		this.sendTime = sendTime;
	}
}
