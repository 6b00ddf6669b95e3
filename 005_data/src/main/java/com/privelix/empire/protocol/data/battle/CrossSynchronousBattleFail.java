/*
 * Carries a player id and a one-byte code, and passes the pair (70, 119) to AbstractData.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CrossSynchronousBattleFail extends AbstractData {
	private int playerId;
	/**
	 * code is a byte, so its values must fit in -128..127; if it is never set it reads as 0.
	 */
	private byte code;

	public CrossSynchronousBattleFail(int sessionId, int serial) {
		super((byte) 70, (byte) 119, sessionId, serial);
	}

	public CrossSynchronousBattleFail() {
		super((byte) 70, (byte) 119);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public byte getCode() {
		return code;
	}

	public void setCode(byte code) {
		this.code = code;
	}
}
