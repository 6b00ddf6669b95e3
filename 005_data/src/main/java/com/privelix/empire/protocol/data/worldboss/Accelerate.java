/*
 * Message carrying one map id; both constructors pass AbstractData the same byte pair, and only
 * the first also forwards a session and serial.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

public class Accelerate extends AbstractData {
	private int mapId;
	
	public Accelerate(int session, int serial) {
		super((byte) 97, (byte) 10, session, serial);
	}
	
	public Accelerate() {
		super((byte) 97, (byte) 10);
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

}
