/*
 * Reports an int code for one player under AbstractData pair (60, 111), together with msgType and
 * msgSubType bytes. Those two are the same width as the constants each constructor here passes to
 * AbstractData, so a pair such as 60 and 107 fits them unchanged.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossErrorMessage extends AbstractData {
	private int playerId;
	private byte msgSubType;
	private int code;
	private byte msgType;

	public CrossErrorMessage(int sessionId, int serial) {
		super((byte) 60, (byte) 111, sessionId, serial);
	}

	public CrossErrorMessage() {
		super((byte) 60, (byte) 111);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public byte getMsgSubType() {
		return msgSubType;
	}

	public void setMsgSubType(byte msgSubType) {
		this.msgSubType = msgSubType;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public byte getMsgType() {
		return msgType;
	}

	public void setMsgType(byte msgType) {
		this.msgType = msgType;
	}
}
