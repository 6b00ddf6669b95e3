/*
 * Has no fields and is built with byte codes 98 and 14, optionally with a session id and serial
 * number.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取房间列表
 *
 */
public class GetRoomList extends AbstractData {
	
    public GetRoomList()    
    {
        super((byte) 98, (byte) 14);
    }
	
    public GetRoomList( int sessionId, int serialNum )   
    {
        super((byte) 98, (byte) 14, sessionId, serialNum );
    }
 
}
