/*
 * Card message naming a single card set through cardSetId, built with the fixed values 123 and
 * 0x0B.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 开通卡包
 */
public class OpenCardSet extends AbstractData {

	public OpenCardSet(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x0B, sessionId, serialNo);
	}

	public OpenCardSet() {
		super((byte) 123, (byte)0x0B);
	}

	/** 要开通的卡包id */
	private int cardSetId;

	public int getCardSetId() {
		return cardSetId;
	}

	public void setCardSetId(int cardSetId) {
		this.cardSetId = cardSetId;
	}
	
}
