/*
 * Carries a single roomId int under the byte pair 98 and 3. The value is set through setRoomId
 * after construction and reads 0 before that.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 点击进入房间
 * 
 * 
 */
public class MakePair extends AbstractData {
	private int roomId;// 房间号

	public MakePair(int sessionId, int serial) {
		super((byte) 98, (byte) 3, sessionId, serial);
	}

	public MakePair() {
		super((byte) 98, (byte) 3);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
}
