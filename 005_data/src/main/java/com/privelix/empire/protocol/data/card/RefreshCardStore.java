/*
 * Card message with no fields of its own, built from the fixed values 123 and 0x0D.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 刷新月卡商店
 */
public class RefreshCardStore extends AbstractData {

	public RefreshCardStore(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x0D, sessionId, serialNo);
	}

	public RefreshCardStore() {
		super((byte) 123, (byte)0x0D);
	}
}
