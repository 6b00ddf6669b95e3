/*
 * Request for the arena store, identified only by codes 60 and 23; it carries no fields.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求竞技场商店
 *
 */
public class GetArenaStore extends AbstractData{

	public GetArenaStore(int SessionId,int Serial){
		super((byte)60,(byte)23,SessionId,Serial);
	}
	
	public GetArenaStore(){
		super((byte)60,(byte)23);
	}	
}
