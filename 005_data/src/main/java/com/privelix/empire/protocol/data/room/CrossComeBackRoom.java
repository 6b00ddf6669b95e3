/*
 * Carries a room id and a player id under AbstractData pair (60, 108). Only the second byte
 * separates it from the same-shaped CrossClearPlayer (107) and CrossEndPair (110).
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossComeBackRoom extends AbstractData {
	private int roomId;
	private int playerId;

	public CrossComeBackRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 108, sessionId, serial);
	}

	public CrossComeBackRoom() {
		super((byte) 60, (byte) 108);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
