/*
 * Carries resetTime and mapId as ints under the pair 18 and 18, the only class in this document
 * whose two codes are equal; each field defaults to 0.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class ResetMapOk extends AbstractData {
	private int resetTime;
	private int mapId;

	public ResetMapOk(int sessionId, int serial) {
		super((byte) 18, (byte) 18, sessionId, serial);
	}

	public ResetMapOk() {
		super((byte) 18, (byte) 18);
	}

	public int getResetTime() {
		return resetTime;
	}

	public void setResetTime(int resetTime) {
		this.resetTime = resetTime;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
}
