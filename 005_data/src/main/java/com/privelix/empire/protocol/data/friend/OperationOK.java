/*
 * Friend message with code pair 27/75 carrying a player-id array, two byte arrays, a vigorNum byte
 * and an int array. Each array field is null until set, and nothing here checks that their lengths
 * agree.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class OperationOK extends AbstractData {
	private int[] playerId;
	private byte[] acceptType;
	private byte[] sendType;
	/**
	 * Stored as a byte, so a caller holding an int count must cast it, and values above 127 wrap
	 * to negative.
	 */
	private byte vigorNum;
	private int[] friendNum;

	public OperationOK(int sessionId, int serial) {
		super((byte) 27, (byte) 75, sessionId, serial);
	}

	public OperationOK() {
		super((byte) 27, (byte) 75);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Keeps the passed array by reference; the getter returns that same array.
	 */
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public byte[] getAcceptType() {
		return acceptType;
	}

	public void setAcceptType(byte[] acceptType) {
		this.acceptType = acceptType;
	}

	public byte[] getSendType() {
		return sendType;
	}

	public void setSendType(byte[] sendType) {
		this.sendType = sendType;
	}

	public byte getVigorNum() {
		return vigorNum;
	}

	public void setVigorNum(byte vigorNum) {
		this.vigorNum = vigorNum;
	}

	public int[] getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(int[] friendNum) {
		this.friendNum = friendNum;
	}
}
