/*
 * Carries room settings for one room and player under AbstractData pair (60, 116): modes,
 * password, map id, room name and channel. It shares battleMode, numMode, passWord, startMode and
 * roomName with CreateRoom. It adds roomId, mapId and playerId. CreateRoom's channel appears here
 * as roomChannel, and there is no schedule.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossUpdateRoom extends AbstractData {
	private int roomId;
	private int battleMode;
	private int numMode;
	private String passWord;
	/**
	 * Among the room classes only this one and EnterRoomOk carry a map id; CreateRoom has none.
	 */
	private int mapId;
	private int startMode;
	private String roomName;
	private int roomChannel;
	private int playerId;

	public CrossUpdateRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 116, sessionId, serial);
	}

	public CrossUpdateRoom() {
		super((byte) 60, (byte) 116);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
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

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getStartMode() {
		return startMode;
	}

	public void setStartMode(int startMode) {
		this.startMode = startMode;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
