/*
 * Carries a roomId and an oldSeat, two plain ints that read as 0 until set, and passes the byte
 * pair 98 and 39 to AbstractData.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

public class QuitRoom extends AbstractData {
	private int roomId;
	/**
	 * No range check is applied to the seat value.
	 */
	private int oldSeat;

	public QuitRoom(int sessionId, int serial) {
		super((byte) 98, (byte) 39, sessionId, serial);
	}

	public QuitRoom() {
		super((byte) 98, (byte) 39);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getOldSeat() {
		return oldSeat;
	}

	public void setOldSeat(int oldSeat) {
		this.oldSeat = oldSeat;
	}
}
