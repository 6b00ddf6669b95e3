/*
 * Carries one kill flag under byte codes 98 and 16; the flag is false unless setKill(true) is
 * called.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 击杀BOSS
 *
 */
public class CrossBossOver extends AbstractData {
	
    private boolean kill;

    public CrossBossOver()    
    {
        super((byte) 98, (byte) 16);
    }
	
    public CrossBossOver( int sessionId, int serialNum )   
    {
        super((byte) 98, (byte) 16, sessionId, serialNum );
    }

	public boolean isKill() {
		return kill;
	}

	public void setKill(boolean kill) {
		this.kill = kill;
	}
    
}
