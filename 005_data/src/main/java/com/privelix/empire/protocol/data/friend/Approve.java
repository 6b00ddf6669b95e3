/*
 * Carries a batch of player ids and one approveType byte under 0x1b/0x08, so every id in one
 * message shares the same type.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 添加请求
 */
public class Approve extends AbstractData {

	/**
	 * Null until set; the setter keeps the caller's own array, so later edits to it show through
	 * here.
	 */
	private int[] playerId; // 要添加的玩家id
	private byte approveType; // 类型，1罪恶黑名单，0常规

	public Approve(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x08, sessionId, serial);
	}

	public Approve() {
		super((byte) 0x1b, (byte) 0x08);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public byte getApproveType() {
		return approveType;
	}

	public void setApproveType(byte approveType) {
		this.approveType = approveType;
	}

}
