/*
 * Message bundling a boss's settings for one server and map: maximum HP, attack, level and an over
 * time, each a plain int field. Both constructors pass AbstractData the same byte pair, and the
 * session/serial form also forwards those two values.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

public class CrossCreateBoss extends AbstractData {
	/**
	 * Null until set; the int fields below stay 0 when their setters are never called.
	 */
	private String serverId;
	private int mapId;
	private int bossMaxHP;
	private int bossATK;
	private int bossLevel;
	private int overTime;
	
	public CrossCreateBoss(int session, int serial) {
		super((byte) 97, (byte) 15, session, serial);
	}
	
	public CrossCreateBoss() {
		super((byte) 97, (byte) 15);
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

	public int getBossMaxHP() {
		return bossMaxHP;
	}

	public void setBossMaxHP(int bossMaxHP) {
		this.bossMaxHP = bossMaxHP;
	}

	public int getBossATK() {
		return bossATK;
	}

	public void setBossATK(int bossATK) {
		this.bossATK = bossATK;
	}

	public int getBossLevel() {
		return bossLevel;
	}

	public void setBossLevel(int bossLevel) {
		this.bossLevel = bossLevel;
	}

	public int getOverTime() {
		return overTime;
	}

	public void setOverTime(int overTime) {
		this.overTime = overTime;
	}
	
}
