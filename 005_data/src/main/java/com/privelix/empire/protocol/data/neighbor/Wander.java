/*
 * Carries lat and lon as strings under byte pair 124 and 19, with no parsing or validation.
 */
package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

public class Wander extends AbstractData {
	private String lat;
	private String lon;

	public Wander(int sessionId, int serial) {
		super((byte) 124, (byte) 19, sessionId, serial);
	}

	public Wander() {
		super((byte) 124, (byte) 19);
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
}
