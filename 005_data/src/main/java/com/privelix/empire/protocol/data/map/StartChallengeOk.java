/*
 * Carries an itemId array with a map id and a map type, and passes 99 and 62 to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class StartChallengeOk extends AbstractData {
	/**
	 * itemId is null until setItemId runs, while mapId and mapType default to 0.
	 */
	private int[] itemId;
	private int mapId;
	private int mapType;

	public StartChallengeOk(int sessionId, int serial) {
		super((byte) 99, (byte) 62, sessionId, serial);
	}

	public StartChallengeOk() {
		super((byte) 99, (byte) 62);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}
}
