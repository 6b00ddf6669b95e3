/*
 * Holds three int ids for an AbstractData message coded 18 and 1. Every bossmaproom class here
 * uses 18 with a second code from 1 to 6, and all of these values are small enough that the byte
 * casts keep them unchanged.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class BackToRoom extends AbstractData {
	private int mapId;
	private int roomId;
	private int playerId;

	public BackToRoom(int sessionId, int serial) {
		super((byte) 18, (byte) 1, sessionId, serial);
	}

	public BackToRoom() {
		super((byte) 18, (byte) 1);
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

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
