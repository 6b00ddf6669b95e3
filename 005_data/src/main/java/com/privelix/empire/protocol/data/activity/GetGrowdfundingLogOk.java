/*
 * Holds a String array of playerName and an int array of timestamp, passing 107, 153 to
 * AbstractData, set by setters or together through valueOf.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetGrowdfundingLogOk extends AbstractData {
	private String[] playerName;
	private int[] timestamp;

	public GetGrowdfundingLogOk(int sessionId, int serial) {
		super((byte) 107, (byte) 153, sessionId, serial);
	}

	public GetGrowdfundingLogOk() {
		super((byte) 107, (byte) 153);
	}

	/**
	 * Uses the no-argument constructor, so no sessionId or serial is passed, and keeps both arrays
	 * by reference without checking that their lengths match.
	 */
	public static GetGrowdfundingLogOk valueOf(String[] playerName, int[] timestamp) {
		GetGrowdfundingLogOk vo = new GetGrowdfundingLogOk();
		vo.playerName = playerName;
		vo.timestamp = timestamp;
		return vo;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(int[] timestamp) {
		this.timestamp = timestamp;
	}
}
