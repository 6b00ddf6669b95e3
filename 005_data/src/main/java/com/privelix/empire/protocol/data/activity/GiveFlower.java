/*
 * Holds three ints, num, playerId and itemId, and passes 107, 158 to AbstractData, with one
 * accessor pair each.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GiveFlower extends AbstractData {
	private int num;
	private int playerId;
	private int itemId;

	/**
	 * This constructor hands sessionId and serial to AbstractData after the pair; the empty one
	 * passes only the pair.
	 */
	public GiveFlower(int sessionId, int serial) {
		super((byte) 107, (byte) 158, sessionId, serial);
	}

	public GiveFlower() {
		super((byte) 107, (byte) 158);
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
