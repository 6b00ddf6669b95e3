package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

public class Wander extends AbstractData {
	private int lat;
	private int lon;

	public Wander(int sessionId, int serial) {
		super((byte) 124, (byte) 19, sessionId, serial);
	}

	public Wander() {
		super((byte) 124, (byte) 19);
	}

	public int getLat() {
		return lat;
	}

	public void setLat(int lat) {
		this.lat = lat;
	}

	public int getLon() {
		return lon;
	}

	public void setLon(int lon) {
		this.lon = lon;
	}
}
