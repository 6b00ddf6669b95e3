/*
 * Holds a room id, a password string and a channel for one room-entry request, with plain getters
 * and setters and no checks.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 选择房间(进入房间): type 60, subtype 14, the pair the room server's refusal of it (CrossErrorMessage) names.
 */
public class SelectRoom extends AbstractData {
	private int roomId;
	/**
	 * Kept as given and null until set; the class never compares or alters it.
	 */
	private String passWord;
	private int channel;

	public SelectRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 14, sessionId, serial);
	}

	public SelectRoom() {
		super((byte) 60, (byte) 14);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
}
