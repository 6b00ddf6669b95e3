/*
 * Data object with code pair 60/25 that carries a single store id; both constructors give
 * AbstractData the same pair.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class BuyArenaStore extends AbstractData{
	public BuyArenaStore(int sessionId, int serial){
		super ((byte) 60, (byte) 25, sessionId, serial);
	}

	public BuyArenaStore(){
		super ((byte) 60, (byte) 25);
	}

	private int storeId;

	public int getStoreId(){
		return storeId;
	}

	public void setStoreId(int storeId){
		this.storeId = storeId;
	}

}
