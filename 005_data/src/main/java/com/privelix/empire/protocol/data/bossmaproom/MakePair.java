/*
 * Carries a single roomId under the pair 18 and 11; the value is 0 until setRoomId is called.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class MakePair extends AbstractData {
	private int roomId;

	public MakePair(int sessionId, int serial) {
		super((byte) 18, (byte) 11, sessionId, serial);
	}

	public MakePair() {
		super((byte) 18, (byte) 11);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
}
