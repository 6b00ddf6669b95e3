/*
 * Message carrying one map id; both constructors give AbstractData the same byte pair, and the
 * first adds session and serial.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

public class MakePair extends AbstractData {
	private int mapId;
	
	public MakePair(int session, int serial) {
		super((byte) 97, (byte) 5, session, serial);
	}
	
	public MakePair() {
		super((byte) 97, (byte) 5);
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
	
}
