/*
 * Card message carrying one item id, built with the fixed values 123 and 0x07 and an optional
 * session id and serial number.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 查看月卡
 */
public class LookCard extends AbstractData {

	public LookCard(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x07, sessionId, serialNo);
	}

	public LookCard() {
		super((byte) 123, (byte)0x07);
	}
	
	/** 月卡ID */
	private int itemId;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
