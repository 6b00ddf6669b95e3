/*
 * Carries a single room id under AbstractData pair (60, 124). An unset id reads as 0, and the cast
 * keeps 124 because it lies within the byte range.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class BackToRoom extends AbstractData {
	private int roomId;

	public BackToRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 124, sessionId, serial);
	}

	public BackToRoom() {
		super((byte) 60, (byte) 124);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
}
