/*
 * Guild message with code pair 32/125 naming a guild id and a map id. Both are plain ints
 * defaulting to 0, and the class does not check either against any range.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildBossHurtRank extends AbstractData {
	private int guildId;
	private int mapId;

	public GetGuildBossHurtRank(int sessionId, int serial) {
		super((byte) 32, (byte) 125, sessionId, serial);
	}

	public GetGuildBossHurtRank() {
		super((byte) 32, (byte) 125);
	}

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
}
