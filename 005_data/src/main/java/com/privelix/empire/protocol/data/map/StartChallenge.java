/*
 * Carries a map type and a map id, built on AbstractData with the byte pair 99 and 61; both ints
 * read 0 until set.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class StartChallenge extends AbstractData {
	private int mapType;
	private int mapId;

	public StartChallenge(int sessionId, int serial) {
		super((byte) 99, (byte) 61, sessionId, serial);
	}

	public StartChallenge() {
		super((byte) 99, (byte) 61);
	}

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
}
