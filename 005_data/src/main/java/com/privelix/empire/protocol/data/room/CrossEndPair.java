/*
 * Holds a room id and a player id under AbstractData pair (60, 110). Both default to 0, so a
 * message sent before either setter runs names room 0 and player 0.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossEndPair extends AbstractData {
	private int roomId;
	private int playerId;

	public CrossEndPair(int sessionId, int serial) {
		super((byte) 60, (byte) 110, sessionId, serial);
	}

	public CrossEndPair() {
		super((byte) 60, (byte) 110);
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
