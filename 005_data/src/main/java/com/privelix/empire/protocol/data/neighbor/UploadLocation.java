/*
 * Carries lat and lon as strings plus an int key, under byte pair 124 and 18.
 */
package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

public class UploadLocation extends AbstractData {
	private String lat;
	private String lon;
	/**
	 * Defaults to 0 when unset; nothing here checks its value.
	 */
	private int key;

	public UploadLocation(int sessionId, int serial) {
		super((byte) 124, (byte) 18, sessionId, serial);
	}

	public UploadLocation() {
		super((byte) 124, (byte) 18);
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}
}
