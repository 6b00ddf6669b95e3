package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

/**
 * 开启位置
 */
public class OpenPlace extends AbstractData {

	/**
	 * 位置id
	 */
	int	placeId;
	
	/**
	 * Group 13, type 3 identifies the request to open a place.
	 */
	public OpenPlace(int sessionId, int serial) {
		super((byte) 13, (byte) 3, sessionId, serial);
	}

	public OpenPlace() {
		super((byte) 13, (byte) 3);
	}

	/**
	 * @return the placeId
	 */
	public int getPlaceId() {
		return placeId;
	}

	/**
	 * @param placeId the placeId to set
	 */
	public void setPlaceId(int placeId) {
		// Any int is accepted here; nothing in this class checks that the place id is valid.
		this.placeId = placeId;
	}
}
