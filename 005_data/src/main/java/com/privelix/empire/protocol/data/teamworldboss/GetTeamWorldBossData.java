/*
 * Carries only a server id, which is 0 until set, under byte codes 98 and 19.
 * GetTeamWorldBossDataOk uses the next code, 20.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

public class GetTeamWorldBossData extends AbstractData {
	
	private int serverId;

    public GetTeamWorldBossData()    
    {
        super((byte) 98, (byte) 19);
    }
	
    public GetTeamWorldBossData( int sessionId, int serialNum )   
    {
        super((byte) 98, (byte) 19, sessionId, serialNum );
    }

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
 
}
