/*
 * Holds a win count and a room id on AbstractData. Its two constructors pass the same fixed bytes,
 * and one also forwards a session id and serial.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CrossMingxingTeam extends AbstractData {
	private int win;//胜利次数
	private int roomId;//房间号
	
	public CrossMingxingTeam() {
		super((byte) 70, (byte) 103);
	}

	/**
	 * Same fixed bytes as the no-argument constructor, plus sessionId and serial handed straight
	 * to the four-argument superclass constructor.
	 */
	public CrossMingxingTeam(int sessionId, int serial) {
		super((byte) 70, (byte) 103, sessionId, serial);
	}

	public int getWin() {
		return win;
	}

	public void setWin(int win) {
		this.win = win;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
}
