/*
 * Holds the settings for a new room under AbstractData pair (60, 106): battle, number and start
 * modes, password, channel, room name and schedule. Each is set one by one with no validation, so
 * unset ints read 0 and unset strings read null.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CreateRoom extends AbstractData {
	private int battleMode;
	/**
	 * CrossUpdateRoom carries the same battle, number and start modes, password and name. It calls
	 * the channel roomChannel and adds room id, map id and player id.
	 */
	private int numMode;
	private String passWord;
	private int startMode;
	private int channel;
	private String roomName;
	private int schedule;

	public CreateRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 106, sessionId, serial);
	}

	public CreateRoom() {
		super((byte) 60, (byte) 106);
	}

	public int getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int battleMode) {
		this.battleMode = battleMode;
	}

	public int getNumMode() {
		return numMode;
	}

	public void setNumMode(int numMode) {
		this.numMode = numMode;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getStartMode() {
		return startMode;
	}

	public void setStartMode(int startMode) {
		this.startMode = startMode;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}
}
