/*
 * Message that carries a single guild id, built on AbstractData with the byte pair 60 and 99.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//配对结束、离开战盟房间
@SuppressWarnings("serial")
public class CrossFinishPairWarRoom extends AbstractData {

	/**
	 * Defaults to 0 when the sender never sets it.
	 */
	private int guildId;
	
	public CrossFinishPairWarRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 99, sessionId, serial);
	}

	public CrossFinishPairWarRoom() {
		super((byte) 60, (byte) 99);
	}

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}
}
