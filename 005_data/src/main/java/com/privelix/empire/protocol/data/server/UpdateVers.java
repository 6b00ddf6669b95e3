/*
 * Type 1, subtype 104 message holding a server id and a date value, both plain ints.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class UpdateVers extends AbstractData {
	private int serverId;
	/**
	 * The int is kept as given, with no date format or range check applied.
	 */
	private int date;

	public UpdateVers(int sessionId, int serial) {
		super((byte) 1, (byte) 104, sessionId, serial);
	}

	public UpdateVers() {
		super((byte) 1, (byte) 104);
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}
}
