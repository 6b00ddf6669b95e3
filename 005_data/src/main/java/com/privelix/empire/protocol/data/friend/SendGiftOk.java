/*
 * Friend message with code pair 27/81 holding an int result plus a player-id array and a byte
 * array. The arrays are set separately, are null until set, and are kept by reference.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class SendGiftOk extends AbstractData {
	/**
	 * Unlike the byte result in RemoveChumOK, this result is a full int.
	 */
	private int result;
	private int[] playerId;
	private byte[] sendType;

	public SendGiftOk(int sessionId, int serial) {
		super((byte) 27, (byte) 81, sessionId, serial);
	}

	public SendGiftOk() {
		super((byte) 27, (byte) 81);
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public byte[] getSendType() {
		return sendType;
	}

	public void setSendType(byte[] sendType) {
		this.sendType = sendType;
	}
}
