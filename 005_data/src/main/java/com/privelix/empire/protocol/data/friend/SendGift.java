/*
 * Friend message with code pair 27/80 naming a player id and an item id. The two ints are
 * independent and each defaults to 0, so a message built without setters names player 0 and item
 * 0.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class SendGift extends AbstractData {
	private int playerId;
	private int itemId;

	public SendGift(int sessionId, int serial) {
		super((byte) 27, (byte) 80, sessionId, serial);
	}

	public SendGift() {
		super((byte) 27, (byte) 80);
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
