/*
 * Carries the ids needed to end a cross-server pairing: the target's server id and player id, plus
 * the other player's id. Unlike CrossShuangXiuAddValue it has no delta field, and it uses the
 * codes 121 and 0x08.
 */
package com.privelix.empire.protocol.data.upgrade;

import com.privelix.protocol.data.AbstractData;

/**
 * 解除跨服双休
 * 
 *
 */
public class CrossShuangXiuClose extends AbstractData {
	/** 目标玩家的服务器id **/
	private int toServerId;
	/** 目标玩家的玩家id **/
	private int toPlayerId;
	/** 被双休的玩家id **/
	private int fromPlayerId;
	
	/**
	 * sessionId and serial go straight to AbstractData beside the fixed codes.
	 */
	public CrossShuangXiuClose(int sessionId, int serial) {
		super((byte) 121, (byte)0x08, sessionId, serial);
	}

	public CrossShuangXiuClose() {
		super((byte) 121, (byte)0x08);
	}

	public int getToServerId() {
		return toServerId;
	}

	public void setToServerId(int toServerId) {
		this.toServerId = toServerId;
	}

	public int getToPlayerId() {
		return toPlayerId;
	}

	public void setToPlayerId(int toPlayerId) {
		this.toPlayerId = toPlayerId;
	}

	public int getFromPlayerId() {
		return fromPlayerId;
	}

	public void setFromPlayerId(int fromPlayerId) {
		this.fromPlayerId = fromPlayerId;
	}
}
