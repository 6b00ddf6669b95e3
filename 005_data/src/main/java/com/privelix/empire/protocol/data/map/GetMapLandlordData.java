/*
 * Carries a single mapId, with AbstractData built from 0x63, 0x2d. mapId is 0 until setMapId is
 * called, and nothing here checks its value.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetMapLandlordData extends AbstractData {

	public GetMapLandlordData(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x2d,sessionId,serial);
	}

	public GetMapLandlordData() {
		super((byte) 0x63, (byte) 0x2d);
	}

	/** 副本ID */
	private int mapId;

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	
}
