/*
 * Message giving a boss's current HP for one server and map; both constructors hand AbstractData
 * the same byte pair, and the first adds session and serial.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

public class CrossSynBossHP extends AbstractData {
	private String serverId;
	private int mapId;
	/**
	 * No bounds are checked here, so a zero or negative value is stored and read back unchanged.
	 */
	private int bossNowHP;

	public CrossSynBossHP(int session, int serial) {
		super((byte) 97, (byte) 16, session, serial);
	}

	public CrossSynBossHP() {
		super((byte) 97, (byte) 16);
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

	public int getBossNowHP() {
		return bossNowHP;
	}

	public void setBossNowHP(int bossNowHP) {
		this.bossNowHP = bossNowHP;
	}

}
