/*
 * Reply with type 13, subtype 24 that carries a byte status together with a place id and an item
 * id.
 */
package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

public class UpdateRuneStatus extends AbstractData {
	private byte status;
	/**
	 * placeId and itemId are independent ints, and both read 0 until their setters run.
	 */
	private int placeId;
	private int itemId;

	public UpdateRuneStatus(int sessionId, int serial) {
		super((byte) 13, (byte) 24, sessionId, serial);
	}

	public UpdateRuneStatus() {
		super((byte) 13, (byte) 24);
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public int getPlaceId() {
		return placeId;
	}

	public void setPlaceId(int placeId) {
		this.placeId = placeId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
