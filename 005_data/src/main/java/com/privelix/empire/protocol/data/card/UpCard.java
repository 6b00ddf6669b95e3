/*
 * Card message carrying one item id, built with the fixed values 123 and 0x03 and an optional
 * session id and serial number.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 升级月卡
 */
public class UpCard extends AbstractData {

	public UpCard(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x03, sessionId, serialNo);
	}

	public UpCard() {
		super((byte) 123, (byte)0x03);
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
