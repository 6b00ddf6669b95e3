/*
 * Carries a roomId and two seat ints, oldSeat and newSeat, and passes the byte pair 98 and 42 to
 * AbstractData; all three read as 0 until set.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

public class UpdateSeat extends AbstractData {
	private int roomId;
	/**
	 * Nothing here checks that oldSeat and newSeat differ or that either falls in any range.
	 */
	private int oldSeat;
	private int newSeat;

	public UpdateSeat(int sessionId, int serial) {
		super((byte) 98, (byte) 42, sessionId, serial);
	}

	public UpdateSeat() {
		super((byte) 98, (byte) 42);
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

	public int getNewSeat() {
		return newSeat;
	}

	public void setNewSeat(int newSeat) {
		this.newSeat = newSeat;
	}
}
