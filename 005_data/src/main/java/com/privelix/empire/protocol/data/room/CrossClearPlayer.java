/*
 * Pairs a room id with a player id under AbstractData pair (60, 107). CrossComeBackRoom and
 * CrossEndPair hold the same two ints and differ only in their second byte.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossClearPlayer extends AbstractData {
	private int roomId;
	private int playerId;

	public CrossClearPlayer(int sessionId, int serial) {
		super((byte) 60, (byte) 107, sessionId, serial);
	}

	public CrossClearPlayer() {
		super((byte) 60, (byte) 107);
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
