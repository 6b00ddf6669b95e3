/*
 * Message carrying one room id, passed to AbstractData with the bytes 60 and 102, the largest
 * second byte among these room classes.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//正式开始战盟战-匹配对战
@SuppressWarnings("serial")
public class CrossMakePairTeam extends AbstractData {
	
	private int roomId;

	public CrossMakePairTeam(int sessionId, int serial) {
		super((byte) 60, (byte) 102, sessionId, serial);
	}

	public CrossMakePairTeam() {
		super((byte) 60, (byte) 102);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
}
