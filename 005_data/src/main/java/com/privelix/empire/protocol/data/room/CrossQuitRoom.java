/*
 * Message describing one player leaving a room, holding the room id, the seat held before, the
 * player id, the channel and a boolean flag, under the AbstractData bytes 60 and 69.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//退出房间
@SuppressWarnings("serial")
public class CrossQuitRoom extends AbstractData {

	private int roomId;
	/**
	 * Holds the seat as a plain int that is 0 when unset, so seat 0 and a missing value look the
	 * same.
	 */
	private int oldSeat;
	private int playerId;
	private int roomChannel;
	/**
	 * A boolean flag that reads false unless it is set.
	 */
	private boolean noReturnOK;

	public CrossQuitRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 69, sessionId, serial);
	}

	public CrossQuitRoom() {
		super((byte) 60, (byte) 69);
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

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}

	public boolean getNoReturnOK() {
		return noReturnOK;
	}

	public void setNoReturnOK(boolean noReturnOK) {
		this.noReturnOK = noReturnOK;
	}
}
