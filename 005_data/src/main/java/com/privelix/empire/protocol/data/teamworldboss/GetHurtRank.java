/*
 * Has no fields and is built with byte codes 98 and 28, optionally with a session id and serial
 * number.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取伤害排行榜
 *
 */
public class GetHurtRank extends AbstractData {
	
    public GetHurtRank()    
    {
        super((byte) 98, (byte) 28);
    }
	
    public GetHurtRank( int sessionId, int serialNum )   
    {
        super((byte) 98, (byte) 28, sessionId, serialNum );
    }
 
}
