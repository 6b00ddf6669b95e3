/*
 * Carries a current boss hit-point value as a long, plus a server id, under byte codes 98 and 2.
 * This is one code after the 1 used by CrossCreateTeamWorldBoss.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 同步boss血量
 *
 */
public class CrossSynTeamWorldBossHP extends AbstractData {
	
    private long bossNowHP;
    private int serverId;

    public CrossSynTeamWorldBossHP()    
    {
        super((byte) 98, (byte) 2);
    }
	
    public CrossSynTeamWorldBossHP( int sessionId, int serialNum )   
    {
        super((byte) 98, (byte) 2, sessionId, serialNum );
    }

	/**
	 * This accessor writes HP in capitals, unlike getBossNowHp in CrossCreateTeamWorldBoss.
	 */
	public long getBossNowHP() {
		return bossNowHP;
	}

	public void setBossNowHP(long bossNowHP) {
		this.bossNowHP = bossNowHP;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
 
}
