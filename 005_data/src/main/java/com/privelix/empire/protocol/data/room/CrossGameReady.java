/*
 * Carries a ready flag for a player in a room under AbstractData pair (60, 112), along with the
 * room channel and an old seat index. The flag is a primitive boolean, so an unset message reads
 * false rather than null. Its getter is named getReady, not isReady.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossGameReady extends AbstractData {
	private int roomId;
	private int oldSeat;
	private boolean ready;
	private int roomChannel;
	private int playerId;

	public CrossGameReady(int sessionId, int serial) {
		super((byte) 60, (byte) 112, sessionId, serial);
	}

	public CrossGameReady() {
		super((byte) 60, (byte) 112);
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

	public boolean getReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
