/*
 * Data object with code pair 60/26 and no fields of its own; any state it has is inherited from
 * AbstractData.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class BuyArenaStoreOk extends AbstractData{
	public BuyArenaStoreOk(int sessionId, int serial){
		super ((byte) 60, (byte) 26, sessionId, serial);
	}

	public BuyArenaStoreOk(){
		super ((byte) 60, (byte) 26);
	}

}
