/*
 * Names a map, a room and a player as three int fields with plain accessors. Both constructors
 * give AbstractData the same byte pair, and one also passes a session id and serial.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

public class BackToRoom extends AbstractData {
	private int mapId;
	private int roomId;
	private int playerId;

	public BackToRoom(int sessionId, int serial) {
		super((byte) 98, (byte) 33, sessionId, serial);
	}

	public BackToRoom() {
		super((byte) 98, (byte) 33);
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
