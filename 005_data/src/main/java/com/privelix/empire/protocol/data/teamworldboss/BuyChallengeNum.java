/*
 * Has no fields and is built with byte codes 98 and 31, optionally with a session id and serial
 * number.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买挑战次数
 *
 */
public class BuyChallengeNum extends AbstractData {
	
    public BuyChallengeNum()    
    {
        super((byte) 98, (byte) 31);
    }
	
    public BuyChallengeNum( int sessionId, int serialNum )   
    {
        super((byte) 98, (byte) 31, sessionId, serialNum );
    }
 
}
