/*
 * Holds the settings for creating a team world boss as plain fields under byte codes 98 and 1:
 * map, hit points, attack, levels, end time, round limit and server id.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服创建组队boss
 *
 */
public class CrossCreateTeamWorldBoss extends AbstractData {
	
	private int 	mapId;
	/**
	 * Hit points use long while bossATK stays an int, so hit points beyond the int range fit here
	 * but attack values do not.
	 */
	private long 	bossMaxHp;
	private long  	bossNowHp;
	private int 	bossATK;
	private int 	bossLevel;
	private int 	overTime;
	private int 	maxRound;
	/**
	 * level is a separate field from bossLevel, and setting one leaves the other unchanged.
	 */
	private int		level;
	private int		serverId;
	
    public CrossCreateTeamWorldBoss()    
    {
        super((byte) 98, (byte) 1);
    }
	
    public CrossCreateTeamWorldBoss( int sessionId, int serialNum )   
    {
        super((byte) 98, (byte) 1, sessionId, serialNum );
    }

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public long getBossMaxHp() {
		return bossMaxHp;
	}

	public void setBossMaxHp(long bossMaxHp) {
		this.bossMaxHp = bossMaxHp;
	}
	
	public long getBossNowHp() {
		return bossNowHp;
	}

	public void setBossNowHp(long bossNowHp) {
		this.bossNowHp = bossNowHp;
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
	
	public int getMaxRound() {
		return maxRound;
	}

	public void setMaxRound(int maxRound) {
		this.maxRound = maxRound;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
  
}
