/*
 * Carries one room choice as channel, mapId, roomId, passWord and assist under the pair 18 and 20.
 * Every field is a single value set by bare assignment, so each stays 0 or null until its setter
 * runs.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class SelectRoom extends AbstractData {
	private int channel;
	private int mapId;
	private int roomId;
	private String passWord;
	/**
	 * assist here is a single int, while EnterRoomOk holds an int array of the same name.
	 */
	private int assist;

	public SelectRoom(int sessionId, int serial) {
		super((byte) 18, (byte) 20, sessionId, serial);
	}

	public SelectRoom() {
		super((byte) 18, (byte) 20);
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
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

	public int getAssist() {
		return assist;
	}

	public void setAssist(int assist) {
		this.assist = assist;
	}
}
