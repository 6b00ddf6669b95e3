/*
 * Carries a result code, a pid, an int isremove, a room id, an index and a seatPid array under
 * AbstractData pair (60, 118). isremove is an int rather than a boolean, so any value can be
 * stored. seatPid is kept by reference, so edits to the passed array after setSeatPid show up
 * here.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossUpdateWarRoom extends AbstractData {
	private int result;
	private int pid;
	private int isremove;
	private int roomId;
	private int[] seatPid;
	private int index;

	public CrossUpdateWarRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 118, sessionId, serial);
	}

	public CrossUpdateWarRoom() {
		super((byte) 60, (byte) 118);
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getIsremove() {
		return isremove;
	}

	public void setIsremove(int isremove) {
		this.isremove = isremove;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int[] getSeatPid() {
		return seatPid;
	}

	public void setSeatPid(int[] seatPid) {
		this.seatPid = seatPid;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
