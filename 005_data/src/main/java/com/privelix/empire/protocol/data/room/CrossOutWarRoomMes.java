/*
 * Carries the same room id and channel pair as CrossOutWarRoom and differs from it only in the
 * second byte, which is 96 here against 95 there.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//退出战盟战房间信息，包含被踢出房间
@SuppressWarnings("serial")
public class CrossOutWarRoomMes extends AbstractData {
	
	private int roomId;
	private int roomChannel;

	/**
	 * Session-bound form; the no-argument one below uses the same bytes without a session id or
	 * serial.
	 */
	public CrossOutWarRoomMes(int sessionId, int serial) {
		super((byte) 60, (byte) 96, sessionId, serial);
	}

	public CrossOutWarRoomMes() {
		super((byte) 60, (byte) 96);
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
