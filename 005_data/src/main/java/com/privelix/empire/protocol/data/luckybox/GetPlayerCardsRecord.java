/*
 * Fieldless request with tag 127 and 3, sharing the first byte 127 with the other card messages
 * here.
 */
package com.privelix.empire.protocol.data.luckybox;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求英灵翻牌记录, GET_PLAYER_CARDS_RECORD = 3;
 * 
 */
public class GetPlayerCardsRecord extends AbstractData {
	public GetPlayerCardsRecord(int iSerial, int iNdx) {
		super((byte) 127, (byte) 3, iSerial, iNdx);
	}

	public GetPlayerCardsRecord() {
		super((byte) 127, (byte) 3);
	}
}
