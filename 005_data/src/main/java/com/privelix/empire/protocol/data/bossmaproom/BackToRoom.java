package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class BackToRoom extends AbstractData {
	private int mapId;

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
}
