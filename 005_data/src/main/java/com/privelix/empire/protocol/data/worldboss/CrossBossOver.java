/*
 * Message naming a server by string id and a map by int id; both constructors give AbstractData
 * the same byte pair, and the first also forwards session and serial.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

public class CrossBossOver extends AbstractData {
	/**
	 * Stays null until setServerId is called.
	 */
	private String serverId;
	private int mapId;

	public CrossBossOver(int session, int serial) {
		super((byte) 97, (byte) 13, session, serial);
	}

	public CrossBossOver() {
		super((byte) 97, (byte) 13);
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

}
