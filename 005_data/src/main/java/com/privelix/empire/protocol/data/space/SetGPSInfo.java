/*
 * Carries a position as two int fields with plain accessors. Both constructors pass the same byte
 * pair to AbstractData, and one also takes a session id and serial.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class SetGPSInfo extends AbstractData {
	private int longitude;
	private int latitude;

	public SetGPSInfo(int sessionId, int serial) {
		super((byte) 15, (byte) 77, sessionId, serial);
	}

	public SetGPSInfo() {
		super((byte) 15, (byte) 77);
	}

	public int getLongitude() {
		return longitude;
	}

	public void setLongitude(int longitude) {
		this.longitude = longitude;
	}

	public int getLatitude() {
		return latitude;
	}

	public void setLatitude(int latitude) {
		this.latitude = latitude;
	}
}
