/*
 * Reply with type 60, subtype 121 holding one channel number and nine arrays named for room
 * properties. Each array is set and read on its own, and the getters hand back the stored array
 * itself rather than a copy.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class GetRoomListOk extends AbstractData {
	/**
	 * The only scalar field; every other field is an array that stays null until its setter runs.
	 */
	private int channel;
	private int[] roomId;
	private String[] roomName;
	private int[] battleStatus;
	private int[] battleMode;
	private int[] playerNumMode;
	/**
	 * One string per entry, stored as given with no check of any kind.
	 */
	private String[] passWord;
	private int[] playerNum;
	private int[] startMode;
	/**
	 * Entries of a new boolean array default to false, so a slot the filler skips reads false.
	 */
	private boolean[] roomStaus;

	public GetRoomListOk(int sessionId, int serial) {
		super((byte) 60, (byte) 121, sessionId, serial);
	}

	public GetRoomListOk() {
		super((byte) 60, (byte) 121);
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int[] getRoomId() {
		return roomId;
	}

	public void setRoomId(int[] roomId) {
		this.roomId = roomId;
	}

	public String[] getRoomName() {
		return roomName;
	}

	public void setRoomName(String[] roomName) {
		this.roomName = roomName;
	}

	public int[] getBattleStatus() {
		return battleStatus;
	}

	public void setBattleStatus(int[] battleStatus) {
		this.battleStatus = battleStatus;
	}

	public int[] getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int[] battleMode) {
		this.battleMode = battleMode;
	}

	public int[] getPlayerNumMode() {
		return playerNumMode;
	}

	public void setPlayerNumMode(int[] playerNumMode) {
		this.playerNumMode = playerNumMode;
	}

	public String[] getPassWord() {
		return passWord;
	}

	public void setPassWord(String[] passWord) {
		this.passWord = passWord;
	}

	public int[] getPlayerNum() {
		return playerNum;
	}

	public void setPlayerNum(int[] playerNum) {
		this.playerNum = playerNum;
	}

	public int[] getStartMode() {
		return startMode;
	}

	public void setStartMode(int[] startMode) {
		this.startMode = startMode;
	}

	public boolean[] getRoomStaus() {
		return roomStaus;
	}

	public void setRoomStaus(boolean[] roomStaus) {
		this.roomStaus = roomStaus;
	}
}
