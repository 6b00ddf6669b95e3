/*
 * Holds five int values and a password string for an AbstractData message coded 18 and 6.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class CrossGetRoomMap extends AbstractData {
	private int playerId;
	private int roomId;
	private int mapId;
	/**
	 * This field has the same name and type as in CreateRoom, but BeInvite spells its string field
	 * passWorld. Code that moves values between these classes has to use the matching accessor
	 * names.
	 */
	private String passWord;
	private int assist;
	private int serverId;

	public CrossGetRoomMap(int sessionId, int serial) {
		// 18 and 6 both fit in a byte, so the casts keep both values unchanged.
		super((byte) 18, (byte) 6, sessionId, serial);
	}

	public CrossGetRoomMap() {
		super((byte) 18, (byte) 6);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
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

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
