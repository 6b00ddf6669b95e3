/*
 * Carries a description of a boss under byte codes 98 and 20: map and levels, long hit-point and
 * time values, three killer arrays and a server id. The killer arrays start as empty arrays rather
 * than null, so a reader whose setters were never called sees length 0.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回mapid 和 是否存在该boss
 */
public class GetTeamWorldBossDataOk extends AbstractData {

    private int mapId;

    private int bossLevel;

    private int level;

    private long bossMaxHp;

    private long bossNowHP;

    /**
     * overTime is a long here but an int in CrossCreateTeamWorldBoss, so copying a value from here
     * to there needs a cast that can drop high bits.
     */
    private long overTime;

    private long createTime;
    
	/**
	 * 击杀玩家id  0代表没有击杀
	 */
	private int[] killerId = new int[0];
	/**
	 * 击杀玩家name
	 */
	private String[] killerName = new String[0];
	/**
	 * 击杀玩家创建服务器
	 */
	private String[] killerServerId = new String[0];

    /**
     * serverId is an int that defaults to 0.
     */
    private int serverId;

    public GetTeamWorldBossDataOk() {
        super((byte) 98, (byte) 20);
    }

    public GetTeamWorldBossDataOk(int sessionId, int serialNum) {
        super((byte) 98, (byte) 20, sessionId, serialNum);
    }

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public int getBossLevel() {
        return bossLevel;
    }

    public void setBossLevel(int bossLevel) {
        this.bossLevel = bossLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getBossMaxHp() {
        return bossMaxHp;
    }

    public void setBossMaxHp(long bossMaxHp) {
        this.bossMaxHp = bossMaxHp;
    }

    public long getBossNowHP() {
        return bossNowHP;
    }

    public void setBossNowHP(long bossNowHP) {
        this.bossNowHP = bossNowHP;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

	public int[] getKillerId() {
		return killerId;
	}

	/**
	 * Each killer setter replaces the empty default with whatever it is given, including null, so
	 * the non-null default lasts only until a setter runs.
	 */
	public void setKillerId(int[] killerId) {
		this.killerId = killerId;
	}

	public String[] getKillerName() {
		return killerName;
	}

	public void setKillerName(String[] killerName) {
		this.killerName = killerName;
	}

	public String[] getKillerServerId() {
		return killerServerId;
	}

	/**
	 * killerServerId holds Strings, while the serverId field below is an int.
	 */
	public void setKillerServerId(String[] killerServerId) {
		this.killerServerId = killerServerId;
	}

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }
}
