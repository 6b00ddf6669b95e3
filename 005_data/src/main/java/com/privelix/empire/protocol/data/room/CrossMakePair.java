/*
 * Carries room id, player id, room channel and team id under AbstractData pair (60, 114). All four
 * are independent ints that read 0 until set.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossMakePair extends AbstractData {
	private int roomId;
	private int playerId;
	private int roomChannel;
	/**
	 * teamId is a single int here, while EnterRoomOk keeps an array of team ids.
	 */
	private int teamId;

	public CrossMakePair(int sessionId, int serial) {
		super((byte) 60, (byte) 114, sessionId, serial);
	}

	public CrossMakePair() {
		super((byte) 60, (byte) 114);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}
}
