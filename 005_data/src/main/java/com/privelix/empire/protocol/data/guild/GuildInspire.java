/*
 * Passes 32 and (byte) 139, which wraps to -117, to AbstractData, and carries two ints, times and
 * mapId. Both are 0 until their setters are called.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GuildInspire extends AbstractData {
	private int times;
	private int mapId;

	public GuildInspire(int sessionId, int serial) {
		super((byte) 32, (byte) 139, sessionId, serial);
	}

	public GuildInspire() {
		super((byte) 32, (byte) 139);
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
}
