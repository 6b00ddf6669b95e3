/*
 * Has no fields and is built with byte codes 98 and 26, optionally with a session id and serial
 * number.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * GetRoomState 组队BOSS中途房间加入
 *
 */
public class GetRoomState extends AbstractData {
	
    public GetRoomState()    
    {
        super((byte) 98, (byte) 26);
    }
	
    public GetRoomState( int sessionId, int serialNum )   
    {
        super((byte) 98, (byte) 26, sessionId, serialNum );
    }
 
}
