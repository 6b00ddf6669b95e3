/*
 * Guild message with code pair 32/124 carrying a guild id and an int guildType. Both default to 0,
 * and the class derives neither from the other.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuild extends AbstractData {
	private int id;
	private int guildType;

	public GetGuild(int sessionId, int serial) {
		super((byte) 32, (byte) 124, sessionId, serial);
	}

	public GetGuild() {
		super((byte) 32, (byte) 124);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getGuildType() {
		return guildType;
	}

	public void setGuildType(int guildType) {
		this.guildType = guildType;
	}
}
