/*
 * Message under byte pair 70, 113 carrying a playerId, a content string and two ints, count and
 * val, through plain accessors.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CrossCheckTask extends AbstractData {
	private int playerId;
	/**
	 * The only reference field here, so it is null until setContent runs, while the three ints
	 * start at 0.
	 */
	private String content;
	private int count;
	private int val;

	public CrossCheckTask(int sessionId, int serial) {
		super((byte) 70, (byte) 113, sessionId, serial);
	}

	public CrossCheckTask() {
		super((byte) 70, (byte) 113);
	}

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

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getVal() {
		return val;
	}

	public void setVal(int val) {
		this.val = val;
	}
}
