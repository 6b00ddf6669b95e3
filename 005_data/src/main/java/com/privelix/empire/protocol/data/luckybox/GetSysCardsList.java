/*
 * Fieldless request tagged 127 and 1; its reply type GetSysCardsListOK uses 127 and 2.
 */
package com.privelix.empire.protocol.data.luckybox;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求获取英灵, GET_SYS_CARDS_LIST = 1;
 * 
 */
public class GetSysCardsList extends AbstractData {
	public GetSysCardsList(int iSerial, int iNdx) {
		super((byte) 127, (byte) 1, iSerial, iNdx);
	}

	public GetSysCardsList() {
		super((byte) 127, (byte) 1);
	}
}
