/*
 * Card message with no fields of its own, built from the fixed values 123 and 0x09, with or
 * without a session id and serial number.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取卡包列表
 */
public class GetCardSetList extends AbstractData {

	public GetCardSetList(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x09, sessionId, serialNo);
	}

	public GetCardSetList() {
		super((byte) 123, (byte)0x09);
	}
}
