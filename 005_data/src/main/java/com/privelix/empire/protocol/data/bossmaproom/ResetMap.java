/*
 * Carries one mapId int under the pair 18 and 17; it is 0 until setMapId is called.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class ResetMap extends AbstractData {
	private int mapId;

	public ResetMap(int sessionId, int serial) {
		super((byte) 18, (byte) 17, sessionId, serial);
	}

	public ResetMap() {
		super((byte) 18, (byte) 17);
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
}
