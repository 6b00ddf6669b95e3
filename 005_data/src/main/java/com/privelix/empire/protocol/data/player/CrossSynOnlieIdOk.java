/*
 * Returns online ids as module 21 command 8 in a raw byte array, which this class stores by
 * reference without parsing.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 向跨服自己的服务器返回跨服在线id<br/>
 */
public class CrossSynOnlieIdOk extends AbstractData {

	/**
	 * 模块：21 命令：8
	 */

	public CrossSynOnlieIdOk(int sessionId, int serial) {
		// Decimal 21 is the same byte as 0x15.
		super((byte) 21, (byte) 0x08, sessionId, serial);
	}

	public CrossSynOnlieIdOk() {
		super((byte) 21, (byte) 0x08);
	}

	// 跨服在线id
	private byte[] playerId;

	public byte[] getPlayerId() {
		return this.playerId;
	}

	public void setPlayerId(byte[] playerId) {
		this.playerId = playerId;
	}
}
