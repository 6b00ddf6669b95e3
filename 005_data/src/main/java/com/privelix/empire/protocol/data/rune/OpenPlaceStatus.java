/*
 * Reply with type 13, subtype 23 holding a byte status and a place id.
 */
package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

public class OpenPlaceStatus extends AbstractData {
	/**
	 * A byte, limited to -128 through 127; it reads 0 until set.
	 */
	private byte status;
	private int placeId;

	public OpenPlaceStatus(int sessionId, int serial) {
		super((byte) 13, (byte) 23, sessionId, serial);
	}

	public OpenPlaceStatus() {
		super((byte) 13, (byte) 23);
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
}
