/*
 * Carries a single player id for a worship request. Both constructors hand AbstractData the codes
 * 63 and 0x0F, with or without a session id and serial.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

/**
 * 客户端发送三国膜拜给优秀玩家
 *
 */
public class Worship extends AbstractData {

	/**被祝贺的玩家id**/
	private int playerId;

	public Worship(int sessionId, int serial) {
		super((byte) 63, (byte)0x0F, sessionId, serial);
	}

	public Worship() {
		super((byte) 63, (byte)0x0F);
	}
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
