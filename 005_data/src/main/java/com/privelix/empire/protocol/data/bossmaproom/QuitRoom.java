/*
 * Carries roomId and oldSeat as ints under the pair 18 and 15; both are stored as given with no
 * range check, so a negative seat is kept.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class QuitRoom extends AbstractData {
	private int roomId;
	private int oldSeat;

	public QuitRoom(int sessionId, int serial) {
		super((byte) 18, (byte) 15, sessionId, serial);
	}

	public QuitRoom() {
		super((byte) 18, (byte) 15);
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
