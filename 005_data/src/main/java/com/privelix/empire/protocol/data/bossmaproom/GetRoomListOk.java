/*
 * Holds a room list as one count plus parallel arrays of room fields, tagged with the pair 18 and
 * 10. Each setter stores the caller's array reference without copying, and nothing checks that
 * roomCount matches any array length.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class GetRoomListOk extends AbstractData {
	/**
	 * roomCount is set on its own: with roomCount 3 and a roomId array of length 2, both are kept
	 * as given, so an index taken from the count can run past the real array.
	 */
	private int roomCount;
	private int[] roomId;
	private String[] roomName;
	private int[] battleStatus;
	private int[] playerCountNum;
	private String[] passWord;
	private int[] playerNum;
	/**
	 * roomStaus is the only boolean array; its elements start as false when the array is
	 * allocated.
	 */
	private boolean[] roomStaus;
	private int[] mapId;

	public GetRoomListOk(int sessionId, int serial) {
		super((byte) 18, (byte) 10, sessionId, serial);
	}

	public GetRoomListOk() {
		super((byte) 18, (byte) 10);
	}

	public int getRoomCount() {
		return roomCount;
	}

	public void setRoomCount(int roomCount) {
		this.roomCount = roomCount;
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

	public int[] getPlayerCountNum() {
		return playerCountNum;
	}

	public void setPlayerCountNum(int[] playerCountNum) {
		this.playerCountNum = playerCountNum;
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

	public boolean[] getRoomStaus() {
		return roomStaus;
	}

	public void setRoomStaus(boolean[] roomStaus) {
		this.roomStaus = roomStaus;
	}

	public int[] getMapId() {
		return mapId;
	}

	public void setMapId(int[] mapId) {
		this.mapId = mapId;
	}
}
