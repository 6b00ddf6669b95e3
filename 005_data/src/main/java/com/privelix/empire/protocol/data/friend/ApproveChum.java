/*
 * A single-player form of Approve: same field names and approveType scale, but a single int
 * playerId, under 0x1b/0x2a.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class ApproveChum extends AbstractData {

	private int playerId; // 要添加的玩家id
	/**
	 * Default 0 selects the regular type, so only the black-list case needs an explicit set.
	 */
	private byte approveType; // 类型，1罪恶黑名单，0常规

	public ApproveChum(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x2a, sessionId, serial);
	}

	public ApproveChum() {
		super((byte) 0x1b, (byte) 0x2a);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public byte getApproveType() {
		return approveType;
	}

	public void setApproveType(byte approveType) {
		this.approveType = approveType;
	}

}
