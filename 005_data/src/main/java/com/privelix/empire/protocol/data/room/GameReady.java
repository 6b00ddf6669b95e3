/*
 * Holds one ready-state request in four fields, each reached only through its getter and setter,
 * with no checks on the values.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 游戏准备(取消准备): type 60, subtype 16, the pair the room server's refusal of it (CrossErrorMessage) names.
 */
public class GameReady extends AbstractData {
	private int roomId;
	private int oldSeat;
	/**
	 * Carries both ready and unready in one flag; it reads false until set.
	 */
	private boolean ready;
	private int channel;

	/**
	 * Hands the fixed pair, the session id and the serial to the base class; the no-argument form
	 * hands over only the pair.
	 */
	public GameReady(int sessionId, int serial) {
		super((byte) 60, (byte) 16, sessionId, serial);
	}

	public GameReady() {
		super((byte) 60, (byte) 16);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getOldSeat() {
		return oldSeat;
	}

	public void setOldSeat(int oldSeat) {
		this.oldSeat = oldSeat;
	}

	public boolean getReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
}
