/*
 * Message naming a room by id and channel, built on AbstractData with the bytes 60 and 95;
 * CrossOutWarRoomMes has the same two fields but uses 96.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//退出战盟战房间
@SuppressWarnings("serial")
public class CrossOutWarRoom extends AbstractData {
	
	private int roomId;
	/**
	 * Reads 0 until set, like roomId.
	 */
	private int roomChannel;

	public CrossOutWarRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 95, sessionId, serial);
	}

	public CrossOutWarRoom() {
		super((byte) 60, (byte) 95);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}
}
