/*
 * Carries only a map id, which stays zero until setMapId is called. Both constructors pass the
 * same two byte constants.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

public class GetRoomState extends AbstractData {
	private int mapId;

	public GetRoomState(int sessionId, int serial) {
		super((byte) 97, (byte) 18, sessionId, serial);
	}

	public GetRoomState() {
		super((byte) 97, (byte) 18);
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
}
