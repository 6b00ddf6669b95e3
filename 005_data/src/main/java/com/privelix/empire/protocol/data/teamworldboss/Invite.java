/*
 * Carries two ints, playerId and roomId, which read as 0 until set, and passes the byte pair 98
 * and 38 to AbstractData.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

public class Invite extends AbstractData {
	private int playerId;
	private int roomId;

	/**
	 * This constructor also hands sessionId and serial to AbstractData.
	 */
	public Invite(int sessionId, int serial) {
		super((byte) 98, (byte) 38, sessionId, serial);
	}

	public Invite() {
		super((byte) 98, (byte) 38);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
}
