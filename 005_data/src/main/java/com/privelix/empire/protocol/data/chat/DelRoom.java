/*
 * Chat message carrying one room id, built with the fixed values 16 and 10, with or without a
 * session id and serial number.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

/**
 * 退出聊天房间TS_DEL_ROOM
 */
public class DelRoom extends AbstractData {

	public DelRoom(int sessionId, int serialNo) {
		super((byte) 16, (byte)10, sessionId, serialNo);
	}
	
	public DelRoom() {
		super((byte) 16, (byte)10);
	}

	/** 房间Id */
	private int roomId;

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}


}
