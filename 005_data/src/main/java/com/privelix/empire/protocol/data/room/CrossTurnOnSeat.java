/*
 * Carries a room id, player id and seat index under AbstractData pair (60, 125). The field set
 * matches CrossTurnOffSeat exactly, whose pair is (60, 126), so choosing one class over the other
 * changes only that byte.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossTurnOnSeat extends AbstractData {
	private int roomId;
	private int playerId;
	private int seatIndex;

	public CrossTurnOnSeat(int sessionId, int serial) {
		super((byte) 60, (byte) 125, sessionId, serial);
	}

	public CrossTurnOnSeat() {
		super((byte) 60, (byte) 125);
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

	public int getSeatIndex() {
		return seatIndex;
	}

	public void setSeatIndex(int seatIndex) {
		this.seatIndex = seatIndex;
	}
}
