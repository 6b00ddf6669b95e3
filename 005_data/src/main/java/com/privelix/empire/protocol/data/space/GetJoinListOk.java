/*
 * Lists join entries as arrays read by position, with only accessors. getGift is a byte array
 * holding one byte per entry, while the other arrays hold ints and strings. Nothing here checks
 * that their lengths agree.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class GetJoinListOk extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private int[] joinTime;
	private byte[] getGift;

	public GetJoinListOk(int sessionId, int serial) {
		super((byte) 15, (byte) 71, sessionId, serial);
	}

	public GetJoinListOk() {
		super((byte) 15, (byte) 71);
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

	public int[] getJoinTime() {
		return joinTime;
	}

	public void setJoinTime(int[] joinTime) {
		this.joinTime = joinTime;
	}

	public byte[] getGetGift() {
		return getGift;
	}

	public void setGetGift(byte[] getGift) {
		this.getGift = getGift;
	}
}
