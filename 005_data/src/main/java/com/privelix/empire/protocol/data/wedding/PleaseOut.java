/*
 * Names a player and a wedding hall by id, under fixed bytes 84 and 39; the class only stores the
 * two ints.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class PleaseOut extends AbstractData {

	/**
	 * Id of the player concerned; it is read together with weddingHallId.
	 */
	private int playerId;
	private int weddingHallId;
	
	public PleaseOut(int world, int flow) {
		super((byte) 84, (byte) 39, world, flow);
	}

	public PleaseOut() {
		super((byte) 84, (byte) 39);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}
}
