/*
 * Card message carrying one card set id, built with the fixed values 123 and 0x0E and an optional
 * session id and serial number.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 加速
 */
public class SpeedUp extends AbstractData {

	public SpeedUp(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x0E, sessionId, serialNo);
	}

	public SpeedUp() {
		super((byte) 123, (byte)0x0E);
	}

	/** 卡包id */
	private int cardSetId;

	public int getCardSetId() {
		return cardSetId;
	}

	public void setCardSetId(int cardSetId) {
		this.cardSetId = cardSetId;
	}
	
}
