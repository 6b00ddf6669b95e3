/*
 * Holds a room id, an index and a pid under AbstractData pair (60, 115). Like CrossUpdateWarRoom,
 * it names its id field pid rather than playerId, so accessors are getPid and setPid.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossOutMemberRoom extends AbstractData {
	private int roomId;
	private int index;
	private int pid;

	public CrossOutMemberRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 115, sessionId, serial);
	}

	public CrossOutMemberRoom() {
		super((byte) 60, (byte) 115);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
}
