/*
 * Message under byte pair 70, 115 carrying one playerId and three int arrays, itemId, count and
 * originType, through plain accessors.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CrossGiveItem extends AbstractData {
	private int playerId;
	/**
	 * The three arrays are independent fields. Reading item i as itemId[i] with count[i] and
	 * originType[i] holds only if all three are filled to the same length.
	 */
	private int[] itemId;
	private int[] count;
	private int[] originType;

	public CrossGiveItem(int sessionId, int serial) {
		super((byte) 70, (byte) 115, sessionId, serial);
	}

	public CrossGiveItem() {
		super((byte) 70, (byte) 115);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}

	public int[] getOriginType() {
		return originType;
	}

	public void setOriginType(int[] originType) {
		this.originType = originType;
	}
}
