/*
 * Card message with no fields of its own, built only from the fixed values 123 and 0x01 plus an
 * optional session id and serial number.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取月卡列表
 */
public class GetCardMes extends AbstractData {

	public GetCardMes(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x01, sessionId, serialNo);
	}

	public GetCardMes() {
		super((byte) 123, (byte)0x01);
	}
}
