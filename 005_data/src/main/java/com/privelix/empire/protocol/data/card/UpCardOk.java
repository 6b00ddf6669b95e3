/*
 * Card message with no fields of its own, built from the fixed values 123 and 0x04.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 升级成功
 */
public class UpCardOk extends AbstractData {

	public UpCardOk(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x04, sessionId, serialNo);
	}

	public UpCardOk() {
		super((byte) 123, (byte)0x04);
	}
}
