/*
 * Lists flower entries as arrays read by position, with only accessors and no checks. The arrays
 * are kept by reference and may differ in length. Producers must fill them to the same size so
 * that index i describes one entry.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class GetFlowersListOk extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private int[] flowersId;
	private int[] sendTime;

	public GetFlowersListOk(int sessionId, int serial) {
		super((byte) 15, (byte) 70, sessionId, serial);
	}

	public GetFlowersListOk() {
		super((byte) 15, (byte) 70);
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

	public int[] getFlowersId() {
		return flowersId;
	}

	public void setFlowersId(int[] flowersId) {
		this.flowersId = flowersId;
	}

	public int[] getSendTime() {
		return sendTime;
	}

	public void setSendTime(int[] sendTime) {
		this.sendTime = sendTime;
	}
}
