/*
 * Holds one world boss's HP and combat values for a given server and map. It pushes HP changes
 * back to that server through the battle skeleton using one payload built in the constructor.
 */
package com.privelix.empire.battle.bean;

import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.worldboss.CrossSynBossHP;

public class WorldBoss {

	private String serverId;
	private int mapId;
	private int bossMaxHP;
	private int bossNowHP;
	private int bossATK;
	private int bossLevel;
	private long overTime;
	private long lastSynTime;
	private CrossSynBossHP synData;
	
	/**
	 * The payload's serverId and mapId are copied only here. setServerId and setMapId do not
	 * update the payload later, though setServerId does change which server the HP is sent to.
	 */
	public WorldBoss(String serverId, int mapId) {
		this.serverId = serverId;
		this.mapId = mapId;
		this.synData = new CrossSynBossHP();
		this.synData.setServerId(serverId);
		this.synData.setMapId(mapId);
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

	public int getBossNowHP() {
		return bossNowHP;
	}

	/**
	 * lastSynTime starts at 0 and has no setter, so the first update always sends. The shared
	 * payload is overwritten on each send.
	 */
	public void setBossNowHP(int bossNowHP) {
		this.bossNowHP = bossNowHP;
		//boss被打死或距上次同步超过5秒时同步血量
		if(bossNowHP == 0 || System.currentTimeMillis() - lastSynTime > 5000) {
			lastSynTime = System.currentTimeMillis();
			synData.setBossNowHP(bossNowHP);
			ServiceManager.getManager().getBattleSkeleton().sendToServers(new String[] { serverId }, synData);
		}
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

	public long getOverTime() {
		return overTime;
	}

	public void setOverTime(long overTime) {
		this.overTime = overTime;
	}
	
}
