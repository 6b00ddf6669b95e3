/*
 * Carries a roomId and a password String, and passes the byte pair 98 and 40 to AbstractData;
 * roomId reads 0 and passWord reads null until set.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

public class SelectRoom extends AbstractData {
	/**
	 * Stored as given, with no trimming and no null check.
	 */
	private String passWord;
	private int roomId;

	public SelectRoom(int sessionId, int serial) {
		super((byte) 98, (byte) 40, sessionId, serial);
	}

	public SelectRoom() {
		super((byte) 98, (byte) 40);
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
}
