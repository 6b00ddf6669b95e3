/*
 * Message holding one room id, built on AbstractData with the bytes 60 and 90.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//战盟战-房间出错
@SuppressWarnings("serial")
public class CrossRemoveWarRoom extends AbstractData {
	
	/**
	 * A room id left unset reads 0.
	 */
	private int roomId;

	public CrossRemoveWarRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 90, sessionId, serial);
	}

	public CrossRemoveWarRoom() {
		super((byte) 60, (byte) 90);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
}
