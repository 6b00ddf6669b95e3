/*
 * Request to refresh the arena store under codes 60 and 27, with no fields; the plain store
 * request uses code 23.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求刷新竞技场商店
 *
 */
public class RefreshArenaStore extends AbstractData{
	
	public RefreshArenaStore(int SessionId,int Serial){
		super((byte)60,(byte)27,SessionId,Serial);
	}
	
	public RefreshArenaStore(){
		super((byte)60,(byte)27);
	}
}
