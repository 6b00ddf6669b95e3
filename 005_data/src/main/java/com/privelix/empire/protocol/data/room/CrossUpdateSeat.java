/*
 * Carries a seat move for one player under AbstractData pair (60, 117): the room id, old and new
 * seat indexes, and the room channel. The two seat values are independent ints. Nothing here
 * checks that they differ or fall within any seat range, so equal or negative values are stored as
 * given.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossUpdateSeat extends AbstractData {
	private int playerId;
	private int roomId;
	private int oldSeat;
	private int newSeat;
	private int roomChannel;

	public CrossUpdateSeat(int sessionId, int serial) {
		super((byte) 60, (byte) 117, sessionId, serial);
	}

	public CrossUpdateSeat() {
		super((byte) 60, (byte) 117);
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

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}
}
