/*
 * Card message carrying a single item id. Both constructors pass the fixed values 123 and 0x08 to
 * AbstractData, and the two-argument form also passes the session id and serial number.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 使用月卡成功
 */
public class ActivationCardOk extends AbstractData {

	public ActivationCardOk(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x08, sessionId, serialNo);
	}

	public ActivationCardOk() {
		super((byte) 123, (byte)0x08);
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
