/*
 * Holds single values for one player: an isOnline byte plus int player id, face and head item ids
 * and colour. These match one entry of the arrays in GetBlackListOk. The constructors pass the
 * bytes 27 and 71 to AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class IsOnline extends AbstractData {
	private byte isOnline;
	private int playerId;
	private int faceItemId;
	private int headItemId;
	private int colour;

	public IsOnline(int sessionId, int serial) {
		super((byte) 27, (byte) 71, sessionId, serial);
	}

	public IsOnline() {
		super((byte) 27, (byte) 71);
	}

	public byte getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(byte isOnline) {
		this.isOnline = isOnline;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getFaceItemId() {
		return faceItemId;
	}

	public void setFaceItemId(int faceItemId) {
		this.faceItemId = faceItemId;
	}

	public int getHeadItemId() {
		return headItemId;
	}

	public void setHeadItemId(int headItemId) {
		this.headItemId = headItemId;
	}

	public int getColour() {
		return colour;
	}

	public void setColour(int colour) {
		this.colour = colour;
	}
}
