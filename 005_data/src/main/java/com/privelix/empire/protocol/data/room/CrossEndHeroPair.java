/*
 * Carries room id, channel, schedule and player id under AbstractData pair (60, 109). It extends
 * the room-and-player fields of CrossEndPair (60, 110) with channel and schedule. This class names
 * the field channel, while the other Cross classes that carry one name it roomChannel.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossEndHeroPair extends AbstractData {
	private int roomId;
	private int channel;
	private int schedule;
	private int playerId;

	public CrossEndHeroPair(int sessionId, int serial) {
		super((byte) 60, (byte) 109, sessionId, serial);
	}

	public CrossEndHeroPair() {
		super((byte) 60, (byte) 109);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
