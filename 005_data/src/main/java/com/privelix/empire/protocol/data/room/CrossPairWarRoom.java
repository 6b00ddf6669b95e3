/*
 * Message carrying two int arrays, room ids and guild ids, under the bytes 60 and 89.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//配对远方的房间
@SuppressWarnings("serial")
public class CrossPairWarRoom extends AbstractData {
	
	/**
	 * Both arrays are stored and returned as the same reference, and the class does not tie their
	 * lengths or order to each other.
	 */
	private int[] roomId;
	private int[] guildId;
	
	public CrossPairWarRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 89, sessionId, serial);
	}

	public CrossPairWarRoom() {
		super((byte) 60, (byte) 89);
	}

	public int[] getRoomId() {
		return roomId;
	}

	public void setRoomId(int[] roomId) {
		this.roomId = roomId;
	}

	public int[] getGuildId() {
		return guildId;
	}

	public void setGuildId(int[] guildId) {
		this.guildId = guildId;
	}
}
