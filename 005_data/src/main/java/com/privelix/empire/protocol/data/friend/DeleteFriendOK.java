/*
 * Carries deleted ids as an array with one deleteType byte under 0x1b/0x05, so every id in a
 * message shares that type.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 删除好友OK
 */
public class DeleteFriendOK extends AbstractData {

	/**
	 * Stored by reference and null until set, like the other arrays in this package.
	 */
	private int[] playerId; // 左上角的玩家Id数组
	private byte deleteType; // 删除的类型

	public DeleteFriendOK(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x05, sessionId, serial);
	}

	public DeleteFriendOK() {
		super((byte) 0x1b, (byte) 0x05);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public byte getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(byte deleteType) {
		this.deleteType = deleteType;
	}

}
