/*
 * Carries a roomId plus a password and a room name as Strings, and passes the byte pair 98 and 41
 * to AbstractData.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

public class UpdateRoom extends AbstractData {
	/**
	 * Both String fields stay null until set, and their setters store whatever they receive, null
	 * included.
	 */
	private String passWord;
	private int roomId;
	private String roomName;

	/**
	 * This constructor also hands sessionId and serial to AbstractData.
	 */
	public UpdateRoom(int sessionId, int serial) {
		super((byte) 98, (byte) 41, sessionId, serial);
	}

	public UpdateRoom() {
		super((byte) 98, (byte) 41);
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

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
}
