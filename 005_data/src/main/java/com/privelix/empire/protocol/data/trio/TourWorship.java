/*
 * Carries one int, playerId, which is 0 until setPlayerId runs; both constructors pass the bytes
 * 63 and 42 to AbstractData.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class TourWorship  extends AbstractData{
	
	private int playerId;

	public TourWorship(int session, int id) {
		super((byte) 63,(byte) 42,session,id);
	}

	public TourWorship() {
		super((byte) 63,(byte) 42);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
