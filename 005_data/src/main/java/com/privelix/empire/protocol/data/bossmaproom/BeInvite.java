/*
 * Holds four int values and two strings for an AbstractData message coded 18 and 2.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class BeInvite extends AbstractData {
	private int roomId;
	private String playerName;
	private int mapId;
	/**
	 * passWorld is stored and returned as the exact string passed in, with no checking or change,
	 * and it stays null until setPassWorld runs.
	 */
	private String passWorld;
	private int roomChannel;
	/**
	 * Defaults to 0. An int field with the same name appears in CrossGetRoomMap.
	 */
	private int assist;

	public BeInvite(int sessionId, int serial) {
		super((byte) 18, (byte) 2, sessionId, serial);
	}

	public BeInvite() {
		super((byte) 18, (byte) 2);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public String getPassWorld() {
		return passWorld;
	}

	public void setPassWorld(String passWorld) {
		this.passWorld = passWorld;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}

	public int getAssist() {
		return assist;
	}

	public void setAssist(int assist) {
		this.assist = assist;
	}
}
